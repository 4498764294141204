/*
 * The Android framework creates this Application and calls onCreate, which records the instance
 * and passes it to AppContext; the static getters and the public static switches are then read
 * from anywhere in the app.
 */
package hk.com.lanberel;

import android.app.Application;
import android.content.Context;

import hk.com.lanberel.quote.UserSession;
import hk.lanberel.ketradepro.marketinfo.utils.AppContext;

/**
 * The app's Application. It keeps the running instance for the static getters and holds the
 * build switches that the screens and models read; they are not final, so a build or a test can
 * set them.
 */
public class ExtendedApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null and getAppContext fails before then.
     */
    private static ExtendedApplication instance = null;

    public static boolean checkNetwork = true;
    public static boolean checkRoot = true;
    public static boolean usePermissionFlow = true;
    public static boolean requestWriteStorage = false;
    public static boolean requestSms = false;
    public static boolean requestCameraAndAudio = false;
    public static boolean useFingerprintSetup = false;
    /**
     * Read by PasscodeFormatter.init to choose a 90 s passcode period instead of 30 s.
     */
    public static boolean useLongTimeout = false;
    public static String passcodeKey = "";
    public static boolean useProductTickRule = false;
    public static boolean futuresMode = false;
    public static boolean hideProductNameLabel = false;
    public static boolean passwordOrderMode = false;
    public static boolean usePCHKOrderLayout = false;
    public static boolean showFundRiskLevel = false;
    public static boolean showMinSubscriptionAmount = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.setGlobalContext(this);
    }

    public static ExtendedApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Drops the logged-in user's session.
     */
    public static void clearSession() {
        // Only the session object is cleared; the switches keep their values.
        UserSession.getInstance().clear();
    }
}
