/*
 * Long counterpart of IntWriteTask: run stores value under key with encode, and call, which
 * runForResult delegates to, reads it with decodeLong, falling back to value.
 */
package norrelia;

import com.tencent.mmkv.MMKV;

public final class LongWriteTask implements ResultTask, Task {

    public final MMKV store;
    public final String key;
    public final long value;

    public LongWriteTask(MMKV store, String key, long value) {
        this.store = store;
        this.key = key;
        this.value = value;
    }

    public Object call() {
        return store.decodeLong(key, value);
    }

    @Override
    public Object runForResult() {
        return call();
    }

    @Override
    public void run() {
        store.encode(key, value);
    }
}
