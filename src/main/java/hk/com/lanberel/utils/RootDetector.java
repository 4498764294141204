/*
 * Reports the device as rooted when the build tags contain test-keys or any listed su path exists,
 * stopping at the first hit.
 */
package hk.com.lanberel.utils;

import android.os.Build;

import java.io.File;

/**
 * The app's own root check, next to RootBeer's: a build signed with test keys, or a su binary or
 * superuser app in the places an Android system keeps them.
 */
public class RootDetector {

    /**
     * Checked in order with File.exists(); a path the app cannot see counts as absent.
     */
    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/system/bin/su", "/system/xbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su",
            "/data/local/bin/su", "/data/local/xbin/su"
    };

    public static boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
