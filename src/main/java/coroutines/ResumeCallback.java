package coroutines;

/**
 * The continuation a visitor resumes once it has handed over its results.
 */
public interface ResumeCallback {
}
