/*
 * One static slot shared by every caller: getGlobalContext returns null until setGlobalContext
 * runs, and a later set replaces the context for everyone.
 */
package hk.lanberel.ketradepro.marketinfo.utils;

import android.content.Context;

/**
 * The application context for the market-info classes, handed in by the application at start.
 */
public class AppContext {

    private static Context globalContext;

    public static Context getGlobalContext() {
        return globalContext;
    }

    public static void setGlobalContext(Context context) {
        globalContext = context;
    }
}
