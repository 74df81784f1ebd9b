/*
 * Converts a Date to a Jalali date string using integer arithmetic only, with no table but the
 * Gregorian month offsets.
 */
package com.dorlatix.omid.ramonacustomer;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Gregorian to Persian (Jalali) dates, by counting the days since a fixed epoch in whole
 * 33-year and 4-year cycles.
 */
public class JalaliCalendar {

    /**
     * Days before each Gregorian month in a common year; for example, March gets 59, which is 31 +
     * 28.
     */
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    // The day of date in the default time zone, as "yyyy/MM/dd" of the Jalali calendar.
    public String getJalaliDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int gy = calendar.get(Calendar.YEAR);
        int gm = calendar.get(Calendar.MONTH) + 1;
        int gd = calendar.get(Calendar.DAY_OF_MONTH);
        // leap days are counted up to the end of February of this year
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + DAYS_BEFORE_MONTH[gm - 1];
        // 12053 is the number of days in 33 years, 33 * 365 + 8. For example, 10227 days left
        // after this step is exactly 7 blocks of 1461, which leaves day 0 of the year.
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        // Days 0 to 365 of a 4-year block, 366 in all, fall in its first year, so later days are
        // counted from one less.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // the first six months have 31 days, the next ones 30
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        // For example, day 185 gives month 6, day 31, and day 186 gives month 7, day 1.
        long jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return String.format(Locale.US, "%04d/%02d/%02d", jy, jm, jd);
    }
}
