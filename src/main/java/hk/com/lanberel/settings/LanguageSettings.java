/*
 * Maps the locale of the app's resources to one of three language ints each time it is asked, so a
 * locale change shows on the next call.
 */
package hk.com.lanberel.settings;

import java.util.Locale;

import hk.com.lanberel.ExtendedApplication;

/**
 * The app's display language, read from the locale of the app's resources: 1 English, 2
 * traditional Chinese (Big5), 3 simplified Chinese (GB).
 */
public class LanguageSettings {

    /**
     * Only BIG5 and GB are visible outside this class; English is the value left over.
     */
    private static final int ENGLISH = 1;
    public static final int BIG5 = 2;
    public static final int GB = 3;

    private static final LanguageSettings instance = new LanguageSettings();

    public static LanguageSettings getInstance() {
        return instance;
    }

    /**
     * Chinese in the Hans script or for China or Singapore is GB; other Chinese (Taiwan, Hong
     * Kong, Macau, Hant) is Big5; every other language is English.
     */
    public int getCurrentAppLangauge() {
        // Worked cases: zh-TW gives 2 and zh-CN gives 3. zh-Hans-HK gives 3 because the script is
        // checked first. A bare zh with no country gives 2, and en-HK gives 1.
        Locale locale = ExtendedApplication.getAppContext().getResources().getConfiguration().locale;
        if (!"zh".equals(locale.getLanguage())) {
            return ENGLISH;
        }
        String country = locale.getCountry();
        if ("Hans".equals(locale.getScript()) || "CN".equals(country) || "SG".equals(country)) {
            return GB;
        }
        return BIG5;
    }
}
