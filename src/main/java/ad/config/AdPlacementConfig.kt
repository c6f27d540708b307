/*
 * Pairs an ad SDK name and type prefix with a placement id.
 */
package ad.config

data class AdPlacementConfig(
        val sdkName: String,     //广告sdk名称，如facebook
        val prefix: String,      //广告类型，如p_native
        val sdkPlacement: String //广告位id
)
