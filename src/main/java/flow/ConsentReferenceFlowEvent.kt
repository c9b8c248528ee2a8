package flow

import listener.ConsentFlowListener

/**
 * A request to run the consent flow: the listener of its result, the test geography (1 inside
 * the EEA, 2 outside) and whether the flow runs in debug mode, where the geography replaces the
 * user's region.
 */
class ConsentReferenceFlowEvent(
    @JvmField var references: ConsentFlowListener?,
    @JvmField var geography: Int,
    @JvmField var isDebug: Boolean
)
