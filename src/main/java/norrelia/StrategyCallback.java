package norrelia;

/**
 * Marker for the hot-start entries that ActivityTracker hands to HotStartCallback.
 */
public interface StrategyCallback {
}
