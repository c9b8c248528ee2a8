package flow

import kotlinx.coroutines.flow.Flow

/**
 * A hot flow shared by its collectors. Collecting it never completes normally.
 */
interface SharedSource : Flow<Any?>
