/*
 * Binds an MMKV store, a key and an int: run writes the int under the key, while call, and
 * runForResult through it, read the key back with the int as the fallback.
 */
package norrelia;

import com.tencent.mmkv.MMKV;

public final class IntWriteTask implements Task, ResultTask {

    public final MMKV store;
    public final String key;
    public final int value;

    public IntWriteTask(MMKV store, String key, int value) {
        this.store = store;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        store.encode(key, value);
    }

    public Object call() {
        return store.decodeInt(key, value);
    }

    @Override
    public Object runForResult() {
        return call();
    }
}
