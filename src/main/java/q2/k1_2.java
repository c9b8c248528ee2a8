package q2;

/**
 * A buffer of a items whose dependencies are tracked in flag arrays of the same size.
 */
public class k1_2 {

    public int a;
}
