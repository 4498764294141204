/*
 * Builds a display name from Build.MANUFACTURER and Build.MODEL, treating a null value as empty.
 */
package hk.com.lanberel.utils;

import android.os.Build;

/**
 * Facts about the device the app runs on.
 */
public class DeviceInfo {

    /**
     * The maker and model, e.g. "Acme X1" for maker "acme" and model "X1"; just the model when it
     * already starts with the maker's name. The first letter is upper case.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        // The comparison ignores case: maker "acme" with model "acme one" gives "Acme one". An
        // empty maker matches every model, so only the model is returned.
        String name = model.toLowerCase().startsWith(manufacturer.toLowerCase())
                ? model : (manufacturer + " " + model).trim();
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
