package provider

/**
 * What a configuration update hands to its listeners: the new configuration.
 */
class ServiceProvider(@JvmField val config: Any?)
