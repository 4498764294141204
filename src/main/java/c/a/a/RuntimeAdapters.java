/*
 * Chooses a Gson TypeAdapter for a value, from either its runtime class or its declared class.
 */
package c.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Picks the Gson adapter for writing a field's value.
 */
public final class RuntimeAdapters {
    private RuntimeAdapters() {
    }

    /**
     * The adapter of the value's runtime class when it is a subclass of the declared type (so a
     * subclass writes its own fields), else the declared type's adapter, also for null and for
     * primitive declared types.
     */
    @SuppressWarnings("unchecked")
    public static <T> TypeAdapter<T> forValue(Gson gson, Class<T> declared, T value) {
        // Example: a value declared as Number that holds an Integer gets Integer's adapter. A
        // value whose class equals the declared class falls through to the declared adapter, and
        // so does a null. isInstance is false for a primitive declared class, so boxed values of
        // int.class also fall through.
        if (value != null && declared.isInstance(value) && value.getClass() != declared) {
            return (TypeAdapter<T>) gson.getAdapter(value.getClass());
        }
        return gson.getAdapter(declared);
    }
}
