package c.a.a;

/**
 * Marks a Gson type adapter written for one model class, which reads and writes the model's
 * fields by index through a name table (FieldNameReader, FieldNameWriter) instead of by reflection.
 */
public interface IndexedTypeAdapter {
}
