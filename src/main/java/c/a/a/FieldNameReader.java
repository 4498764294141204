/*
 * Maps JSON names to field indexes for reading. The constructor builds a name-to-index map from
 * the given array and skips nulls. nextIndex consumes one name from the reader and looks it up in
 * that map.
 */
package c.a.a;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reading side of a model's name table: the JSON names (the model's field names) by field index.
 * A null entry leaves its index unused.
 */
public final class FieldNameReader {
    private final Map<String, Integer> indexes = new HashMap<String, Integer>();

    public FieldNameReader(String... names) {
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null) {
                // A name given twice keeps its last index, because put replaces the earlier entry.
                indexes.put(names[i], i);
            }
        }
    }

    /**
     * Reads the next name of the object and gives its field index, or -1 for a name not in the
     * table (whose value the caller then skips).
     */
    public int nextIndex(JsonReader reader) throws IOException {
        Integer index = indexes.get(reader.nextName());
        return index == null ? -1 : index;
    }
}
