/*
 * Puts two unrelated callbacks behind one single-argument function, chosen by an integer kind
 * fixed when it is built. Kind 0 turns each AdSize into a CopyableCounter with a running height
 * range and stores it in a shared map. Any other kind passes FloatIconData to a two-argument
 * function along with a fixed FloatIconView.
 */
package ads.task

import app.overlay.FloatIconData
import app.overlay.FloatIconView
import ad.core.AdSize
import agreement.DialogActionListener
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

class AdCallbackFunction private constructor(
    private val kind: Int,
    private val target: Any,
    private val delegate: Any
) : Function1<Any, Unit> {
    constructor(
        listener: DialogActionListener,
        total: AtomicInteger,
        map: HashMap<AdSize, CopyableCounter>
    ) : this(0,total,map)

    constructor(
        target: Function2<FloatIconView, FloatIconData, Unit>,
        view: FloatIconView
    ) : this(1,target,view)

    override fun invoke(src:Any) {
        when (kind) {
            0 -> {
                src as AdSize
                val  copyable= CopyableCounter(src.height)
                val sum = target as AtomicInteger
                // The range starts at the current total, and addAndGet moves the total to its end.
                // For example, a total of 100 and a height of 50 give the range 100 to 150 and
                // leave the total at 150, so sizes handled one after another get adjacent ranges.
                copyable.rangeStart=sum.get()
                copyable.rangeEnd=sum.addAndGet(src.height)
                delegate as HashMap<AdSize,CopyableCounter>
                delegate[src]=copyable
            }
            else -> {
                src as FloatIconData
                return (target as Function2<FloatIconView,FloatIconData,Unit>).invoke(delegate as FloatIconView,src)
            }
        }
    }
}
