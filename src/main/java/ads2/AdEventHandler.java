package ads2;

/**
 * Marker for the listener and state holders that receive an ad's events.
 */
public interface AdEventHandler {
}
