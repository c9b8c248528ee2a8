package jobs

/** A value computed later: the coroutines library's Deferred. */
typealias DeferredValue = kotlinx.coroutines.Deferred<*>
