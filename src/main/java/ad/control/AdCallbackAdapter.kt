/*
 * Wraps a five-argument ad callback as a function object and forwards every call to the delegate
 * with its arguments unchanged.
 */
package ad.control

class AdCallbackAdapter(
    private val delegate: (String, String, Boolean, Double, ConfCallbackRunner) -> Unit,
    private val kind: Int
) : (String, String, Boolean, Double, ConfCallbackRunner) -> Unit {

    override fun invoke(
        adId: String,
        adType: String,
        isMj: Boolean,
        ecpm: Double,
        runner: ConfCallbackRunner
    ) {
        delegate(adId, adType, isMj, ecpm, runner)
    }
}
