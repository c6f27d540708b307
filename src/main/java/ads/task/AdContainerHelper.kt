package ads.task

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvavo.ads.R

/**
 * Hosts ad views in FrameLayouts on the activity's content view. Each container is found by id, so
 * repeated calls reuse it and add nothing new.
 */
object AdContainerHelper {
    @JvmStatic
    fun getAdContainer(targetActivity: Activity, type: Int): FrameLayout? {
        // Called only for its side effect of creating the bottom banner container first. Children
        // added later draw above it.
        getBannerContainer(targetActivity)


        // The second banner container fills the whole content view. It is created at most once per
        // activity.
        if (targetActivity.findViewById<FrameLayout?>(R.id.obvavo_banner_container2) == null) {
            val bannerContainer = FrameLayout(targetActivity)

            val decorView = targetActivity.findViewById<ViewGroup?>(android.R.id.content)
            if (decorView != null) {
                val bannerLPs = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                bannerLPs.gravity = Gravity.BOTTOM
                decorView.addView(bannerContainer, bannerLPs)
                // The id is set only after attaching, so a content view that is missing leaves
                // nothing to find on the next call.
                bannerContainer.setId(R.id.obvavo_banner_container2)
            }
        }

        var container = targetActivity.findViewById<FrameLayout?>(R.id.obvavo_ad_container)
        // If there is no content view, container stays null and the default type returns null.
        if (container == null) {
            val newContainer = FrameLayout(targetActivity)
            val decorView = targetActivity.findViewById<ViewGroup?>(android.R.id.content)
            if (decorView != null) {
                decorView.addView(
                    newContainer, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                newContainer.setId(R.id.obvavo_ad_container)
                container = newContainer
            }
        }
        var nativeExpressContainer =
            targetActivity.findViewById<FrameLayout?>(R.id.obvavo_native_express_ad_container)
        if (nativeExpressContainer == null) {
            val newContainer = FrameLayout(targetActivity)
            val decorView = targetActivity.findViewById<ViewGroup?>(android.R.id.content)
            if (decorView != null) {
                // Only this container uses WRAP_CONTENT height.
                decorView.addView(
                    newContainer, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                )
                newContainer.setId(R.id.obvavo_native_express_ad_container)
                // bringToFront lifts it above views already in the content view, including the
                // banners added earlier.
                newContainer.bringToFront()
                nativeExpressContainer = newContainer
            }
        }

        var nativeIntersContainer =
            targetActivity.findViewById<FrameLayout?>(R.id.obvavo_native_inters_ad_container)
        if (nativeIntersContainer == null) {
            val newContainer = FrameLayout(targetActivity)
            val decorView = targetActivity.findViewById<ViewGroup?>(android.R.id.content)
            if (decorView != null) {
                decorView.addView(
                    newContainer, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                newContainer.setId(R.id.obvavo_native_inters_ad_container)
                newContainer.bringToFront()
                nativeIntersContainer = newContainer
            }
        }

        // 2: native express container, 3: native interstitial container, otherwise the common ad container
        when (type) {
            2 -> {
                return nativeExpressContainer
            }

            3 -> {
                return nativeIntersContainer
            }
        }

        return container
    }

    /**
     * Returns null only when no container exists and there is no content view. The new FrameLayout
     * is then dropped.
     */
    @JvmStatic
    fun getBannerContainer(targetActivity: Activity): FrameLayout? {
        var bannerContainer = targetActivity.findViewById<FrameLayout?>(R.id.obvavo_banner_container)
        if (bannerContainer == null) {
            bannerContainer = FrameLayout(targetActivity)

            val decorView = targetActivity.findViewById<ViewGroup?>(android.R.id.content)
            if (decorView != null) {
                // Full width, own height, pinned to the bottom of the content view.
                val bannerLPs = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                bannerLPs.gravity = Gravity.BOTTOM
                decorView.addView(bannerContainer, bannerLPs)
                bannerContainer.setId(R.id.obvavo_banner_container)
            } else {
                return null
            }
        }

        return bannerContainer
    }
}
