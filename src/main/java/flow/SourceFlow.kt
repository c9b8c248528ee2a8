package flow

/** The upstream flow an operator collects. */
typealias SourceFlow = kotlinx.coroutines.flow.Flow<Any?>
