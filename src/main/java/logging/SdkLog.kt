package logging

/** The SDK log under the name the posted callbacks use. */
typealias SdkLog = Logs
