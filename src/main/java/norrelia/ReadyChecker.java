package norrelia;

/**
 * Single-method readiness query; the meaning of ready depends on the implementer.
 */
public interface ReadyChecker {
    public boolean isReady();
}
