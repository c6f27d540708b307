/*
 * Predicate over ad channel configs that accepts every entry it is given. The companion holds
 * prebuilt shared instances for reuse wherever a filter of this function type is expected.
 */
package ads.task

import com.obvavo.ads.core.conf.AdChannelGameDTO

class AlwaysTrue(i: Int) : (AdChannelGameDTO) -> Boolean {
    companion object {
        val ALWAYS_TRUE_0: AlwaysTrue = AlwaysTrue(0)
        val ALWAYS_TRUE_1: AlwaysTrue = AlwaysTrue(1)
        val ALWAYS_TRUE_2: AlwaysTrue = AlwaysTrue(2)
        val ALWAYS_TRUE_3: AlwaysTrue = AlwaysTrue(3)
        val ALWAYS_TRUE_4: AlwaysTrue = AlwaysTrue(4)
        val ALWAYS_TRUE_5: AlwaysTrue = AlwaysTrue(5)
        val ALWAYS_TRUE_6: AlwaysTrue = AlwaysTrue(6)
        val ALWAYS_TRUE_7: AlwaysTrue = AlwaysTrue(7)
    }

    /**
     * Filtering any list with this keeps every element, whatever the dto holds.
     */
    override fun invoke(dto: AdChannelGameDTO): Boolean {
        return true
    }
}
