package ads

/** The SDK's load error, under the name the network error mapping uses. */
typealias LoadError = model.AdError2
