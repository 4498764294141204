/*
 * Writes the JSON name stored at a field index to a JsonWriter, taken from a private copy of the
 * names.
 */
package c.a.a;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writing side of a model's name table: the JSON names (the model's field names) by field index.
 */
public final class FieldNameWriter {
    private final String[] names;

    public FieldNameWriter(String... names) {
        // The clone keeps later edits to the caller's array out of this table.
        this.names = names.clone();
    }

    /** Writes the name of the field with this index. */
    public void writeName(JsonWriter writer, int index) throws IOException {
        writer.name(names[index]);
    }
}
