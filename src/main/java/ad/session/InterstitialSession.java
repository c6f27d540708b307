package ad.session;

/**
 * InterstitialSession
 *
 * 插屏广告会话类，代表一次已加载的插屏广告实例。
 */
public final class InterstitialSession extends AdSessionBase {

}
