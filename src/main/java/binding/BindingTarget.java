package binding;

/**
 * What a binding is made for.
 */
public class BindingTarget {
}
