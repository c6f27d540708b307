/*
 * Pairs a data item with a weight fixed at construction and a mutable dynamic weight starting at
 * zero; equals, hashCode and toString cover all three fields.
 */
package norrelia;

/**
 * 带权重的实体
 */
public final class WeightedEntry<T> {

    /**
     * 不变权重、变动权重
     */
    public final int fixedWeight;
    /**
     * Part of equals and hashCode, so changing it while the entry is a HashMap key or HashSet
     * member makes it unfindable there.
     */
    public int dynamicWeight;

    /**
     * 主体数据
     */
    public final T data;

    public WeightedEntry(T entity, int weight) {
        data = entity;
        fixedWeight = weight;
        dynamicWeight = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean flag;

        if (this != obj) {
            flag = false;
            if (obj instanceof WeightedEntry) {
                WeightedEntry entry = (WeightedEntry) obj;
                // A null data throws NullPointerException here and in hashCode.
                if (data.equals(entry.data)) {
                    if (fixedWeight == entry.fixedWeight) {
                        if (dynamicWeight == entry.dynamicWeight) {
                            flag = true;
                        }
                    }
                }
            }
        } else {
            flag = true;
        }

        return flag;
    }

    @Override
    public final int hashCode() {
        // Example: data hash 5, fixedWeight 2 and dynamicWeight 0 give (5*31+2)*31+0 = 4867.
        return (data.hashCode() * 31 + Integer.hashCode(fixedWeight)) * 31 + Integer.hashCode(dynamicWeight);
    }

    @Override
    public final String toString() {
        return "Entry(data=" + data + ", fixedWeight=" + fixedWeight + ", dynamicWeight=" + dynamicWeight + ")";
    }
}
