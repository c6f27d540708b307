package ad.api;

import ads2.Ad;

/**
 * 抽象广告对象接口
 */
public interface AdApi extends Ad {

}
