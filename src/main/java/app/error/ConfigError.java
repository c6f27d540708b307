/*
 * Unchecked Error that carries only a message.
 */
package app.error;

public final class ConfigError extends Error {
    public ConfigError(String message) {
        super(message);
    }
}
