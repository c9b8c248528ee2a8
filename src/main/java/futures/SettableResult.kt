package futures

/** A result set once, with a value or an error; one type with [FutureCompleter]. */
typealias SettableResult = FutureCompleter
