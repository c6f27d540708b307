/*
 * Enumerates ad field names, each paired with an integer type code, so a field's map key and the
 * kind of value it holds travel together. In the constants, text-like fields such as title and
 * description carry 1, and image-like fields such as image, icon and logo carry 0. Switches and
 * numeric settings such as skip time carry 2, and only the ad view carries 3.
 */
package valvabex;

/**
 * 广告字段键及其类型
 */
public enum AdKey {
    /**
     * 标题
     */
    KEY_AD_TITLE(1, "ad_title"),

    /**
     * 描述
     */
    KEY_AD_DESC(1, "ad_description"),

    /**
     * 图片
     */
    KEY_AD_IMAGE(0, "ad_image"),

    /**
     * icon
     */
    KEY_AD_ICON(0, "ad_icon"),

    /**
     * logo
     */
    KEY_AD_LOGO(0, "ad_logo"),

    /**
     * ACTION
     */
    KEY_AD_ACTION(1, "ad_action"),

    /**
     * 是否显示热区
     */
    KEY_SHOW_HOT_AREA(2, "show_hot_zone"),

    /**
     * 热区描述
     */
    KEY_HOT_ZONE_DESC(1, "hot_zone_desc"),

    /**
     * 转盘图片
     */
    KEY_TURNTABLE_IMAGE(0, "turntalbe_image"),

    /**
     * 广告图片文件名
     */
    KEY_ADIMAGE_FILE_NAME(0, "adimage_file_name"),

    /**
     * 旋转角度
     */
    KEY_ROTATE_ANGLE(2, "rotate_angle"),

    /**
     * 多圈旋转角度
     */
    KEY_ROTATE_ANGLE_MULTI(2, "rotate_angle_multi"),

    /**
     * 摇一摇-文案
     */
    KEY_SHAKE_DESC(1, "shake_desc"),

    /**
     * 可以跳过时长
     */
    KEY_SKIP_TIME(2, "skip_time"),

    /**
     * 视频进度步长
     */
   KEY_VIDEO_PROGRESS_STEP(2, "video_progress_step"),

    /**
     * 广告视图
     */
   KEY_AD_VIEW(3, "ad_view"),

    /**
     * 是否开启摇一摇
     */
   KEY_SHAKE_ENABLE(2, "shake_enable"),

    /**
     * 摇一摇-摇动幅度
     */
   KEY_SHAKE_RANGE(2, "shake_range"),

    /**
     * 摇一摇-等待
     */
   KEY_SHAKE_WAIT(2, "shake_wait"),

    /**
     * tt跳过时长
     */
   KEY_TT_AUTO_SKIP_TIME(2, "tt_skip_time"),

    /**
     * 显示跳过时长
     */
    KEY_SHOW_SKIP_TIME(2, "show_skip_time"),

    /**
     * 资源ID
     */
    KEY_ADRES_ID(2, "ad_res_id"),

    /**
     * 资源名
     */
    KEY_ADRES_NAME(1, "ad_res_name"),

    /**
     * 广告动作
     */
    KEY_ACTION(1, "ad_action"),

    /**
     * 显示时间
     */
    KEY_SHOW_TIME(2, "show_time"),

    /**
     * 总时长
     */
    KEY_TOTAL_TIME(2, "total_time"),

    /**
     * 类型码
     */
    KEY_TYPE_CODE(1, "typeCode"),

    /**
     * 目标URL
     */
    KEY_TARGET_URL(1, "targetUrl"),

    /**
     * deeplink
     */
    KEY_DEEPLINK(1, "deeplink"),

    /**
     * instantAppUrl
     */
    KEY_INSTANTAPP_URL(1, "instantAppUrl"),

    /**
     * wxAppletId
     */
    KEY_WXAPPLET_ID(1, "wxAppletId"),

    /**
     * wxAppletPath
     */
    KEY_WXAPPLET_PATH(1, "wxAppletPath"),

    /**
     * 广告ID
     */
    KEY_AD_ID(1, "ad_id"),

    /**
     * 用户ID
     */
    KEY_USER_ID(1, "user_id");

    /**
     * Not unique: KEY_AD_ACTION and KEY_ACTION both use "ad_action" with type 1, so mapping a name
     * back to a constant must choose one of the two.
     */
    public final String keyName;

    /**
     * Set explicitly per constant and independent of ordinal(), so reordering the constants keeps
     * each code but changes ordinals.
     */
    public final int keyType;

    /**
     * Arguments arrive type first and name second, the reverse of the field declaration order.
     */
    private AdKey(int keyType, String keyName) {
        this.keyName = keyName;
        this.keyType = keyType;
    }
}
