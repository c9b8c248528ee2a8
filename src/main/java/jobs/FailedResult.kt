package jobs

/**
 * The state of a job that ended with an exception; handled tells whether someone took the
 * exception already.
 */
class FailedResult(@JvmField var handled: Boolean, @JvmField val cause: Throwable)
