package errors

/** The SDK's error, under the name the adapters use. */
typealias AdError2 = model.AdError2
