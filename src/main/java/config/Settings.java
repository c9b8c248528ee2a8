package config;

/**
 * Settings an assembly is made with.
 */
public class Settings {
}
