package nc;

/**
 * Field descriptor base: a is the field name. encoders.FieldDescriptor adds the properties.
 */
public class c_2 {
    public final String a;

    public c_2(String name) {
        this.a = name;
    }
}
