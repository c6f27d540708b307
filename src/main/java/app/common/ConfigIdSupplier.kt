/*
 * A function object whose result depends on kind. Kind 0 returns target itself, kinds 1 and 2 read
 * "id" from a JSON config or give "-1", and any other kind inflates a layout.
 */
package app.common

import norrelia.ConfigScope
import ads.view.NativeBannerAd
import R.AdControlManager
import com.obvavo.ads.R
import org.json.JSONObject

class ConfigIdSupplier(@JvmField val target: Any, @JvmField val kind: Int) : () -> Any? {
	override fun invoke(): Any? {
		return when (kind) {
			0 -> target
			1 -> (target as ConfigScope).platformConfig?.optString("id", "-1") ?: "-1"
			2 -> ((target as AdControlManager).configJson.value as JSONObject?)?.optString("id", "-1") ?: "-1"
			else -> (target as NativeBannerAd).inflateLayout(R.layout.native_banner_v31)
		}
	}
	
}
