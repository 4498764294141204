/*
 * A plain holder for one form row: all five fields are public and null until set, and newInstance
 * fills them in one call in the order key, input type, shown text, label, submitted value.
 */
package hk.com.lanberel.xml.model;

/**
 * One row of a form: its key, how it is shown ("text", "input", "password" or "hidden"), the text
 * shown, its label, and the value submitted for it.
 */
public class KeyValueInputListEntryModel {
    public String key;
    public String inputType;
    public String value;
    public String label;
    public String submitValue;

    /**
     * Leaves every field null; newInstance builds on it and then assigns each field.
     */
    public KeyValueInputListEntryModel() {
    }

    public static KeyValueInputListEntryModel newInstance(String key, String inputType, String value, String label,
                                                          String submitValue) {
        KeyValueInputListEntryModel entry = new KeyValueInputListEntryModel();
        entry.key = key;
        entry.inputType = inputType;
        entry.value = value;
        entry.label = label;
        entry.submitValue = submitValue;
        return entry;
    }
}
