package errors

/** The SDK's error, under the name the mediation and native code use. */
typealias AdError = model.AdError2
