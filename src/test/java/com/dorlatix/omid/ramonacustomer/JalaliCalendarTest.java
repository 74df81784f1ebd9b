/*
 * Checks JalaliCalendar.getJalaliDate against fixed Gregorian days, with the result written as
 * yyyy/MM/dd with zero-padded month and day.
 */
package com.dorlatix.omid.ramonacustomer;

import java.text.SimpleDateFormat;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JalaliCalendarTest {

    @Test
    public void gregorianDays_becomeJalaliDatesAcrossYearsAndLeapYears() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The cases fall on both sides of the new year in 2024 and 2025, including day 30 of month
        // 12 in 1403 and day 29 in 1402.
        String[][] cases = {{"2026-12-16", "1405/09/25"}, {"2025-03-21", "1404/01/01"}, {"2024-03-20", "1403/01/01"},
                {"2024-03-19", "1402/12/29"}, {"2025-03-20", "1403/12/30"}, {"2000-01-01", "1378/10/11"}};
        for (String[] c : cases) {
            assertEquals(c[1], new JalaliCalendar().getJalaliDate(day.parse(c[0])));
        }
    }
}
