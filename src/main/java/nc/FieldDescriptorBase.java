package nc;

/**
 * Field descriptor base: the field name. encoders.FieldDescriptor adds the properties.
 */
public class FieldDescriptorBase {
    public final String name;

    public FieldDescriptorBase(String name) {
        this.name = name;
    }
}
