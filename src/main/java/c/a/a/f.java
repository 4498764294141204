package c.a.a;

/**
 * Marks a Gson type adapter written for one model class, which reads and writes the model's
 * fields by index through a name table (b_2, d_2) instead of by reflection.
 */
public interface f {
}
