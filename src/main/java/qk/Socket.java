package qk;

/**
 * A socket: its source (e) and its sink (q).
 */
public interface g0_2 {

    h0_2 e();

    f0_2 q();
}
