package ads2;

/**
 * Marker for the listener and state holders handed to an ad as its event configuration.
 */
public interface AdEventConfig {
}
