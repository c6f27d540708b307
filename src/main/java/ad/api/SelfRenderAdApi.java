package ad.api;

import ads2.Ad;

/**
 * 自渲染广告
 */
public interface SelfRenderAdApi extends Ad {

}
