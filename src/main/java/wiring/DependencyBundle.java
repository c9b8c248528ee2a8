package wiring;

/**
 * The parts an assembly is made from.
 */
public final class DependencyBundle {
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object leftPart;
    public Object rightPart;
    public Object settings;
}
