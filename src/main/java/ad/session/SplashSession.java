/*
 * Splash session that inherits activity attach and container handling unchanged.
 */
package ad.session;

public final class SplashSession extends ActivitySession {
}
