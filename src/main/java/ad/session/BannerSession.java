/*
 * Banner session that adds nothing; all behaviour comes from AdSessionBase.
 */
package ad.session;

public final class BannerSession extends AdSessionBase {
}
