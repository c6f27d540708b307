package ad.report

/**
 * What happened to a promoted app; [type] is sent with its package name.
 */
class PromotionInfo(val type: Int)
