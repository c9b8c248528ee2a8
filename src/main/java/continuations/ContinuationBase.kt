package continuations

/**
 * A block compiled as a continuation: it can be invoked in place with its receiver and completion.
 */
abstract class ContinuationBase
