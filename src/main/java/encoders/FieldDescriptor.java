package encoders;

import java.util.Map;

/**
 * Names one field of an encoded object and carries its per-format properties, keyed by the
 * annotation type (for example the protobuf tag under Protobuf.class).
 */
public final class FieldDescriptor extends nc.FieldDescriptorBase {
  public final Map properties;

  public FieldDescriptor(String name, Map properties) {
    super(name);
    this.properties = properties;
  }
}
