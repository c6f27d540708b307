/*
 * Serves entries in list order, ignoring weights: draw takes the front entry, remembers it in
 * dequeued and returns its data, and removeData drops a dequeued entry by its data. Both lock the
 * queue, so they never interleave.
 */
package norrelia;

import com.obvavo.ads.core.conf.AdChannelGameDTO;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 带权重的队列
 */
public final class WeightedQueue<T> extends WeightedPool<T> {

    /**
     * 出列数据集合
     */
    public final ArrayList dequeued = new ArrayList();
    /**
     * 持有数据集合
     */
    public final ArrayList retained = new ArrayList();

    public WeightedQueue(ArrayList<WeightedEntry<T>> entryList) {
        super(entryList);
        //移除所有的数据
        entries.clear();
        // entries is refilled from entryList in list order, which is the order draw hands items
        // out.
        entries.addAll(entryList);
    }

    /**
     * 抽取一个数据
     *
     * @return 抽取的数据，队列为空时为 null
     */
    @Override
    public final synchronized T draw() {
        // Example: built from [A, B], draw returns A, then B, then null, leaving dequeued as [A,
        // B].
        if (entries.isEmpty()) {
            return null;
        }
        //抽取第一个数据，并且移出原来的数据
        WeightedEntry<T> entity = entries.remove(0);
        dequeued.add(entity);
        return entity.data;
    }

    /**
     * 移除数据
     *
     * @param game 要移除的数据
     */
    public final synchronized void removeData(AdChannelGameDTO game) {
        WeightedEntry entry = null;
        // Only the first dequeued entry whose data equals game is removed; no match changes
        // nothing, and entries is not touched, so the item is not drawn again.
        for (Iterator it = dequeued.iterator(); it.hasNext(); ) {
            Object item = it.next();
            if (((WeightedEntry) item).data.equals(game)) {
                entry = (WeightedEntry) item;
                break;
            }
        }
        if (entry != null) {
            dequeued.remove(entry);
        }

    }
}
