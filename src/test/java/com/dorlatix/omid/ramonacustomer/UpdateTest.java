/*
 * Tests ActivityDownloaderUpdate, which downloads SampleCustomer.apk and hands it to the installer
 * only when the archive's signatures match the app's own. By default Robolectric reports no
 * signatures for an archive, so the first test sees the file deleted and the activity finish. The
 * second test installs SignedArchive and gives the app's package the same signature, so an install
 * intent for the saved file is started.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends ShopTestBase {
    /**
     * The archive and the app are both given this signature so that the two match.
     */
    static final Signature APP_SIGNATURE = new Signature("0102030405");

    /** The host reads a package's signatures from its archive; Robolectric's reads none. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class SignedArchive extends ShadowApplicationPackageManager {
        @Implementation
        protected PackageInfo getPackageArchiveInfo(String archiveFilePath, int flags) {
            PackageInfo archive = new PackageInfo();
            archive.signatures = new Signature[]{APP_SIGNATURE};
            return archive;
        }
    }

    /**
     * This is where the downloader saves the package, and both tests check this path.
     */
    private final File apk = new File(G.DIR_FINAL, "SampleCustomer.apk");

    @Test
    public void unsignedPackage_isDeletedAndNotOffered() throws Exception {
        Activity update = open(ActivityDownloaderUpdate.class);
        // The activity finishes when the signature check fails, so waiting for that also waits for
        // the download.
        waitUntil(update::isFinishing);
        assertFalse(apk.exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    @Config(shadows = SignedArchive.class)
    public void packageSignedLikeTheApp_goesToTheInstaller() throws Exception {
        // Robolectric's record of the app's own package is changed in place, so the app reads
        // APP_SIGNATURE as its own signature.
        PackageInfo own = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        own.signatures = new Signature[]{APP_SIGNATURE};
        open(ActivityDownloaderUpdate.class);
        Intent install = nextIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertTrue(apk.exists());
    }
}
