package config;

/**
 * The configuration values in force.
 */
public class ConfigSnapshot {
}
