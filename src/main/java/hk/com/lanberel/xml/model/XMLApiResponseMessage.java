/*
 * Gives every response model a default empty row list and one shared helper that picks a product
 * name by the app's language setting; subclasses pass their three name fields to that helper.
 */
package hk.com.lanberel.xml.model;

import java.util.ArrayList;

import hk.com.lanberel.settings.LanguageSettings;

/**
 * Base of the server's XML messages read with simple-xml. A message that is shown as a form turns
 * itself into key/value rows; one with no rows of its own gives an empty list, and the PCHK
 * layout falls back to the default one.
 */
public class XMLApiResponseMessage {

    public ArrayList<KeyValueInputListEntryModel> toKeyValueList(String inputType) {
        // A new list on every call, so a caller may fill or change it without touching any other
        // result.
        return new ArrayList<KeyValueInputListEntryModel>();
    }

    public ArrayList<KeyValueInputListEntryModel> toKeyValueListPCHK(String inputType) {
        // A subclass that overrides only toKeyValueList gets the same rows here, with inputType
        // passed through unchanged.
        return toKeyValueList(inputType);
    }

    /**
     * The product name for the app's language: the Big5 name for 2, the GB name for 3, else the
     * English one; the English one too when the chosen name is missing.
     */
    static String nameInCurrentLanguage(String english, String big5, String gb) {
        int language = LanguageSettings.getInstance().getCurrentAppLangauge();
        String name = language == LanguageSettings.BIG5 ? big5 : language == LanguageSettings.GB ? gb : english;
        // Null comes back only when english itself is null and no other name was chosen or
        // present.
        return name == null || name.length() == 0 ? english : name;
    }
}
