/*
 * Wraps ad display callbacks or holds device ROM data, depending on which constructor built it.
 * The five-argument constructor sets kind 1: each callback is passed on to the wrapped listener,
 * and each close asks ObvavoAds to show another interstitial with a lower count. The no-argument
 * constructor sets kind 0 and leaves the object fields null and retryCount 0. In kind 0 the fields
 * are read as strings: the match methods compare two of them, and toString builds a ROM name and
 * version text.
 */
package ads;

import app.compat.StringUtils;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.ads.ObvavoAds;

import ads.task.AdDisplayListener;

/**
 * kind 0: ROM 信息 (retryCount 为 ROM 类型, rootLayout 为版本)；kind 1: 多次插屏广告回调
 */
public final class InterstitialAdListener implements AdDisplayListener {

    /**
     * Final, so the mode never changes. Only toString reads it: 0 gives the ROM text and any other
     * value falls back to Object.toString. The callbacks do not check it.
     */
    public final int kind;
    /**
     * Declared as Object. The callbacks cast it to AdDisplayListener and skip it when null, while
     * the match methods cast it to String.
     */
    public Object adDisplayListener;//广告回调对象
    /**
     * In kind 1 this is the number of shows still to run. In kind 0 it is the key of the toString
     * switch, and only 1 to 26 are accepted there.
     */
    public int retryCount;
    public Object ad;
    public Object rootLayout;
    public Object isShowCloseButton;

    /**
     * Stores the ad, activity and ad type in the generic fields, so onClosed can cast them back to
     * repeat the same request.
     */
    public InterstitialAdListener(ObvavoAds obvavoAds, Activity activity, AdType adType, AdDisplayListener adDisplayListener, int count) {
        this.kind = 1;
        this.adDisplayListener = adDisplayListener;
        this.retryCount = count;
        this.ad = obvavoAds;
        this.rootLayout = activity;
        this.isShowCloseButton = adType;
    }

    /**
     * retryCount stays 0 here, so toString throws unless retryCount is later set to a value from 1
     * to 26.
     */
    public InterstitialAdListener() {
        this.kind = 0;
    }

    @Override
    public void onDisplayed() {
        if (null != adDisplayListener){
            ((AdDisplayListener) adDisplayListener).onDisplayed();
        }
    }

    @Override
    public void onClosed() {
        // The wrapped listener hears the close before any next show is requested.
        if (null != adDisplayListener){
            ((AdDisplayListener) adDisplayListener).onClosed();
        }
        // With a count of 3, closing asks for another show with 2. That call gets the wrapped
        // listener rather than this instance, and a count of 0 requests nothing.
        if (retryCount > 0){
            // Only a local copy is decremented, so the field keeps its value, and a repeated
            // onClosed on this instance repeats the same request.
            int count = retryCount;
            count--;
            ((ObvavoAds) ad).showMultipleIntersAd(((Activity)rootLayout),((AdType)isShowCloseButton),((AdDisplayListener) this.adDisplayListener),count);
        }
    }

    @Override
    public void onFailed() {
        if (null != adDisplayListener){
            ((AdDisplayListener) adDisplayListener).onFailed();
        }
    }


    /**
     * Returns true when any entry equals ad or adDisplayListener, ignoring case. An empty array
     * gives false and a null field never matches, but a null entry or a field that is not a String
     * throws.
     */
    public static boolean containsIgnoreCase(InterstitialAdListener romInfo, String[] xs) {
        for (String mark: xs
             ) {
            if (mark.equalsIgnoreCase((String)romInfo.ad) || mark.equalsIgnoreCase((String)romInfo.adDisplayListener)){
                return true;
            }
        }
        return false;
    }

    /**
     * Works like containsIgnoreCase but reads this instance's fields and accepts varargs.
     */
    public boolean matchesAny(String... marks) {
        for (String mark: marks
             ) {
            if (mark.equalsIgnoreCase((String)ad) || mark.equalsIgnoreCase((String)adDisplayListener)){
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0: {
                // The builder starts the text that the ROM name and version complete below.
                StringBuilder builder = new StringBuilder("RomInfo{romName=");
                String romName;
                // For retryCount 3 the builder holds "RomInfo{romName=MIUI, romVersion=" before
                // rootLayout is added.
                switch (retryCount) {
                    case 1:
                        romName = "Android";
                        break;
                    case 2:
                        romName = "EMUI";
                        break;
                    case 3:
                        romName = "MIUI";
                        break;
                    case 4:
                        romName = "ColorOS";
                        break;
                    case 5:
                        romName = "RelameUI";
                        break;
                    case 6:
                        romName = "OxygenOS";
                        break;
                    case 7:
                        romName = "FuntouchOS";
                        break;
                    case 8:
                        romName = "OriginOS";
                        break;
                    case 9:
                        romName = "Flyme";
                        break;
                    case 10:
                        romName = "MyOS";
                        break;
                    case 11:
                        romName = "ZUI";
                        break;
                    case 12:
                        romName = "VIBE";
                        break;
                    case 13:
                        romName = "SmartisanOS";
                        break;
                    case 14:
                        romName = "EUI";
                        break;
                    case 15:
                        romName = "QiKU";
                        break;
                    case 16:
                        romName = "CoolLife";
                        break;
                    case 17:
                        romName = "DidoOS";
                        break;
                    case 18:
                        romName = "FreemeOS";
                        break;
                    case 19:
                        romName = "AmigoOS";
                        break;
                    case 20:
                        romName = "ASUS";
                        break;
                    case 21:
                        romName = "LG";
                        break;
                    case 22:
                        romName = "ONEUI";
                        break;
                    case 23:
                        romName = "HTCSense";
                        break;
                    case 24:
                        romName = "SONY";
                        break;
                    case 25:
                        romName = "HiOS";
                        break;
                    case 26:
                        romName = "Google";
                        break;
                    default:
                        // Throwing null raises a NullPointerException for any value without a
                        // case, including the 0 left by the no-argument constructor.
                        throw null;
                }
                // rootLayout is cast to String as the version and joined with the builder and the
                // closing brace.
                return StringUtils.join(builder.append(romName).append(", romVersion="), (String) rootLayout, "}");
            }
            default:
                return super.toString();
        }
    }
}
