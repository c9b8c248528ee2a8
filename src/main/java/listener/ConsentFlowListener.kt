package listener

/** The app's consent result listener, under the name the consent flow uses. */
typealias ConsentFlowListener = exo.media.CallbackAdapter
