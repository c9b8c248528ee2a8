package config;

/**
 * A change to the configuration values.
 */
public class ConfigUpdate {
}
