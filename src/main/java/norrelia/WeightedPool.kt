package norrelia

open class WeightedPool<T>(entryList: ArrayList<WeightedEntry<T>>) {

    @JvmField
    val entries = ArrayList<WeightedEntry<T>>()

    /**
     * Copies the list, but the entry objects are shared with the caller, so their dynamic weights
     * change there too.
     */
    init {
        entries.clear()
        entries.addAll(entryList)
    }

    // Smooth weighted round-robin: every entry gains its fixed weight, the highest
    // current weight wins and is lowered by the sum of all fixed weights.
    @Synchronized
    open fun draw(): T? {
        if (entries.isEmpty()) {
            return null
        }
        // A single entry is returned without updating its dynamic weight.
        if (entries.size == 1) {
            return entries.single().data
        }
        var idx = 0
        while (idx < entries.size) {
            val entry = entries[idx]
            entry.dynamicWeight += entry.fixedWeight
            idx++
        }
        var winner: WeightedEntry<T>? = null
        for (entry in entries) {
            // Strict comparison, so on a tie the earliest entry wins.
            if (winner == null || winner.dynamicWeight < entry.dynamicWeight) {
                winner = entry
            }
        }
        if (winner == null) {
            return null
        }
        val winnerWeight = winner.dynamicWeight
        val totalWeight = entries.map { it.fixedWeight }.reduce { total, weight -> total + weight }
        // With weights 5, 1, 1 the picks run a a b a c a a, then the dynamic weights are back to 0
        // and the cycle repeats.
        winner.dynamicWeight = winnerWeight - totalWeight
        return winner.data
    }
}
