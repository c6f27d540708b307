/*
 * Caches one MMKV-backed store per name and wraps typed reads and writes with defaults. The first
 * getInstance call for a name initializes MMKV once per process, opens that multi-process MMKV
 * instance and moves any same-named SharedPreferences data into it. Getters run a task through
 * Enhance.tryCatchRun and fall back to their default when holder is empty or the result is null;
 * putters skip empty keys and do nothing while holder is empty.
 */
package norrelia;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import agreement.AgreementCallback;

import com.obvavo.core.tool.Enhance;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import java.util.function.Consumer;

/**
 * key-value 存储，替代SharedPreference方案
 */
public final class MMKVStore {

    /**
     * Volatile so the unlocked first check sees a true set under the lock by another thread; the
     * check inside the lock stops two threads from both calling MMKV.initialize.
     */
    public static volatile boolean initialized = false;

    /**
     * 缓存工具
     */
    public static final ConcurrentHashMap instances = new ConcurrentHashMap();

    /**
     * Holds the MMKV instance, or null when opening it failed, which makes every getter return its
     * default and every putter do nothing.
     */
    public final OptionalBox holder;

    public MMKVStore(Application context, String storeName) {
        holder = OptionalBox.empty();
        // A Throwable from MMKV.initialize or mmkvWithID leaves holder empty; one from the
        // migration comes after holder.value is set, so the store stays usable.
        try {
            if (!initialized) {
                synchronized (MMKVStore.class) {
                    if (!initialized) {
                        MMKV.initialize(context);
                        initialized = true;
                    }
                }
            }
            holder.value = MMKV.mmkvWithID(storeName, MMKV.MULTI_PROCESS_MODE);
            holder.ifPresent(new Consumer() {
                @Override
                public void accept(Object item) {
                    //从sp中进行迁移
                    MMKV mmkv = (MMKV) item;
                    // Copies the same-named SharedPreferences entries into MMKV, then clears them
                    // with a synchronous commit, so a later construction under that name has
                    // nothing left to import.
                    SharedPreferences sp = context.getSharedPreferences(storeName, Activity.MODE_PRIVATE);
                    mmkv.importFromSharedPreferences(sp);
                    sp.edit().clear().commit();
                }
            });
        } catch (Throwable e) {
            // 初始化失败时保持为空
        }
    }

    /**
     * 获取指定名称的实例，不存在时创建
     */
    public static MMKVStore getInstance(Application context, String prefsName) {
        // Locking the map makes find-then-create atomic, so two threads asking for a new name get
        // one store; a repeat call returns the cached store and ignores its context.
        synchronized (instances) {
            //发现实例，避免重复创建
            MMKVStore instance = findInstance(prefsName);
            if (instance == null) {
                instance = new MMKVStore(context, prefsName);
                instances.put(prefsName, instance);
            }
            return instance;
        }
    }

    /**
     * The store of that name as opened by the Application, or null before that.
     */
    public static MMKVStore getInstance(String prefsName) {
        return findInstance(prefsName);
    }

    /**
     * 获取缓存好的实例
     *
     * @param prefsName 实例名称
     * @return 缓存的实例，不存在时为 null
     */
    public static MMKVStore findInstance(String prefsName) {
        // Reads without the getInstance lock, which ConcurrentHashMap allows; an unknown name
        // gives null, and a null name makes the map throw NullPointerException.
        return (MMKVStore) instances.get(prefsName);
    }

    public final int getInt(final int defValue, final String key) {
        // defValue goes into the task as MMKV's read fallback and to tryCatchRun as its second
        // argument; OptionalBox.of turns a null result into an empty box.
        OptionalBox optional = holder.isPresent()
                ? OptionalBox.of(Enhance.tryCatchRun(new IntWriteTask((MMKV) holder.value, key, defValue), defValue))
                : OptionalBox.empty();
        // Example: with holder empty, or tryCatchRun returning null, getInt(7, "k") returns 7.
        return (int) (optional.value != null ? optional.value : defValue);
    }

    public final void putInt(final int value, final String key) {
        // TextUtils.isEmpty is true for null and zero-length keys, so neither reaches MMKV.
        if (!TextUtils.isEmpty(key)) {
            holder.ifPresent(new Consumer() {
                @Override
                public void accept(Object item) {
                    Enhance.tryCatchRun(new IntWriteTask((MMKV) item, key, value));
                }
            });
        }
    }

    /**
     * Same flow as getInt, with the key first and a long default.
     */
    public final long getLong(String key, final long defValue) {
        OptionalBox optional = holder.isPresent()
                ? OptionalBox.of(Enhance.tryCatchRun(new LongWriteTask((MMKV) holder.value, key, defValue), defValue))
                : OptionalBox.empty();
        return (long) (optional.value != null ? optional.value : defValue);
    }

    public final void putLong(final String key, final long value) {
        if (!TextUtils.isEmpty(key)) {
            holder.ifPresent(new Consumer() {
                @Override
                public void accept(Object item) {
                    Enhance.tryCatchRun(new LongWriteTask((MMKV) item, key, value));
                }
            });
        }
    }

    public final String getString(String key) {
        final String defValue = "";
        // The non-null defValue stands in for an empty holder or a null result, so getString never
        // returns null.
        OptionalBox optional = holder.isPresent()
                ? OptionalBox.of(Enhance.tryCatchRun(new ActionRunnable(3, (MMKV) holder.value, key), defValue))
                : OptionalBox.empty();
        return (String) (optional.value != null ? optional.value : defValue);
    }

    public final void putString(final String key, final String value) {
        if (!TextUtils.isEmpty(key)) {
            holder.ifPresent(new Consumer() {
                @Override
                public void accept(Object item) {
                    Enhance.tryCatchRun(new AgreementCallback((MMKV) item, key, value));
                }
            });
        }
    }

    /**
     * 读取字符串集合
     *
     * @param set 默认值
     * @return 读取到的集合，失败时为默认值
     */
    public final Set getSet(LinkedHashSet set) {
        Set defValue = set;
        // The caller's set goes both into ActionRunnable and in as the fallback, so an empty
        // holder or null result returns that same set object.
        OptionalBox optional = holder.isPresent()
                ? OptionalBox.of(Enhance.tryCatchRun(new ActionRunnable(2, (MMKV) holder.value, set), defValue))
                : OptionalBox.empty();
        return (Set) (optional.value != null ? optional.value : defValue);
    }
}
