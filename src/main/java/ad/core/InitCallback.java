package ad.core;

/**
 * Told by the platform SDK when its start-up ends; no member is called yet.
 */
public interface InitCallback {
}
