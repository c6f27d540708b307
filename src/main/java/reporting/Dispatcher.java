/*
 * Packs unrelated behaviours into one class and chooses among them by kind: reader failure and
 * reset callbacks, an object-constructor lookup, a ROM info string and a data-reporter event hook.
 * The reader callbacks reach the reader through a nested Dispatcher's delegate, and each branch
 * then sets the flag on the PluginReporter in store. getConstructor needs store to hold a Map, as
 * the Map constructor sets. The event hook reads delegate as an AdInitHelper and store as an
 * Application. It forwards event "243" to a plugin once initialization is done and parks it in a
 * shared payload map before that.
 */
package reporting;

import android.app.Application;
import android.text.TextUtils;

import app.ads3.AdInitHelper;
import app.compat.StringUtils;
import app.compat2.CollectionFactory;
import apk.util.ApkUtils;
import apk.util.PluginReporter;
import com.android.deviceidentifier.reader.impl.HonorOaidReader;
import com.android.deviceidentifier.reader.impl.ManufacturerOaidReader;
import com.android.deviceidentifier.reader.impl.SerialIdReader;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

/**
 * kind fixes how store and delegate are read. Kind 0 holds two Strings, kind 19 holds a Map with a
 * null delegate, and the odd kinds hold a Dispatcher whose delegate is a reader, with a
 * PluginReporter in store.
 */
public final class Dispatcher implements com.vivo.adloadsdk.datareporter.b {
    public final int kind;
    public Object store;
    public Object delegate;

    /**
     * Kind 0 with a null store and delegate; the name then prints as null in toString.
     */
    public Dispatcher() {
        this.kind = 0;
    }

    /**
     * Form used by the reader kinds: delegate is an inner Dispatcher and store a PluginReporter.
     */
    public Dispatcher(int kind, Object delegate, Object store) {
        this.kind = kind;
        this.delegate = delegate;
        this.store = store;
    }

    /**
     * Kind 19: store holds the map that getConstructor consults and toString prints, and delegate
     * stays null.
     */
    public Dispatcher(Map map) {
        this.kind = 19;
        this.store = map;
    }

    /**
     * Records a connection failure on the reader behind the nested Dispatcher, then sets the
     * PluginReporter flag whether or not the reader was changed.
     */
    public final void onConnectFailure(Exception exception) {
        // The kind picks the reader type. 7 is a Honor reader, 9 and 13 are serial-id readers, and
        // 1, 3, 5, 11, 15 and every unlisted kind are manufacturer readers.
        switch (this.kind) {
            case 1:
                ManufacturerOaidReader manufacturerOaidReader = (ManufacturerOaidReader) ((Dispatcher) this.delegate).delegate;
                // A status of 0 is left alone; any other status becomes 2, with the fixed failure
                // message and the exception stored on the reader.
                if (manufacturerOaidReader.status != 0) {
                    manufacturerOaidReader.status = 2;
                    manufacturerOaidReader.message = "连接失败";
                    manufacturerOaidReader.error = exception;
                }
                ((PluginReporter) this.store).setFlag();
                return;
            case 3:
                ManufacturerOaidReader manufacturerOaidReader2 = (ManufacturerOaidReader) ((Dispatcher) this.delegate).delegate;
                if (manufacturerOaidReader2.status != 0) {
                    manufacturerOaidReader2.status = 2;
                    manufacturerOaidReader2.message = "连接失败";
                    manufacturerOaidReader2.error = exception;
                }
                ((PluginReporter) this.store).setFlag();
                return;
            case 5:
                ManufacturerOaidReader manufacturerOaidReader3 = (ManufacturerOaidReader) ((Dispatcher) this.delegate).delegate;
                if (manufacturerOaidReader3.status != 0) {
                    manufacturerOaidReader3.status = 2;
                    manufacturerOaidReader3.message = "连接失败";
                    manufacturerOaidReader3.error = exception;
                }
                ((PluginReporter) this.store).setFlag();
                return;
            case 7:
                HonorOaidReader honorOaidReader = (HonorOaidReader) ((Dispatcher) this.delegate).delegate;
                if (honorOaidReader.status != 0) {
                    honorOaidReader.status = 2;
                    honorOaidReader.message = "连接失败";
                    honorOaidReader.error = exception;
                }
                ((PluginReporter) this.store).setFlag();
                return;
            case 9:
                SerialIdReader serialIdReader = (SerialIdReader) ((Dispatcher) this.delegate).delegate;
                if (serialIdReader.status != 0) {
                    serialIdReader.status = 2;
                    serialIdReader.message = "连接失败";
                    serialIdReader.error = exception;
                }
                ((PluginReporter) this.store).setFlag();
                return;
            case 11:
                ManufacturerOaidReader manufacturerOaidReader4 = (ManufacturerOaidReader) ((Dispatcher) this.delegate).delegate;
                if (manufacturerOaidReader4.status != 0) {
                    manufacturerOaidReader4.status = 2;
                    manufacturerOaidReader4.message = "连接失败";
                    manufacturerOaidReader4.error = exception;
                }
                ((PluginReporter) this.store).setFlag();
                return;
            case 13:
                SerialIdReader serialIdReader2 = (SerialIdReader) ((Dispatcher) this.delegate).delegate;
                if (serialIdReader2.status != 0) {
                    serialIdReader2.status = 2;
                    serialIdReader2.message = "连接失败";
                    serialIdReader2.error = exception;
                }
                ((PluginReporter) this.store).setFlag();
                return;
            case 15:
                ManufacturerOaidReader manufacturerOaidReader5 = (ManufacturerOaidReader) ((Dispatcher) this.delegate).delegate;
                if (manufacturerOaidReader5.status != 0) {
                    manufacturerOaidReader5.status = 2;
                    manufacturerOaidReader5.message = "连接失败";
                    manufacturerOaidReader5.error = exception;
                }
                ((PluginReporter) this.store).setFlag();
                return;
            default:
                // Unlisted kinds are read the same way as kind 1, so the nested delegate must be a
                // manufacturer reader.
                ManufacturerOaidReader manufacturerOaidReader6 = (ManufacturerOaidReader) ((Dispatcher) this.delegate).delegate;
                if (manufacturerOaidReader6.status != 0) {
                    manufacturerOaidReader6.status = 2;
                    manufacturerOaidReader6.message = "连接失败";
                    manufacturerOaidReader6.error = exception;
                }
                ((PluginReporter) this.store).setFlag();
                return;
        }
    }

    /**
     * Drops the state the reader holds, then sets the PluginReporter flag.
     */
    public final void clearResult() {
        // Manufacturer readers lose their result. Honor (7) and serial-id (9, 13) readers lose
        // their connection instead.
        switch (this.kind) {
            case 1:
                ((ManufacturerOaidReader) ((Dispatcher) this.delegate).delegate).result = null;
                ((PluginReporter) this.store).setFlag();
                return;
            case 3:
                ((ManufacturerOaidReader) ((Dispatcher) this.delegate).delegate).result = null;
                ((PluginReporter) this.store).setFlag();
                return;
            case 5:
                ((ManufacturerOaidReader) ((Dispatcher) this.delegate).delegate).result = null;
                ((PluginReporter) this.store).setFlag();
                return;
            case 7:
                ((HonorOaidReader) ((Dispatcher) this.delegate).delegate).connection = null;
                ((PluginReporter) this.store).setFlag();
                return;
            case 9:
                ((SerialIdReader) ((Dispatcher) this.delegate).delegate).connection = null;
                ((PluginReporter) this.store).setFlag();
                return;
            case 11:
                ((ManufacturerOaidReader) ((Dispatcher) this.delegate).delegate).result = null;
                ((PluginReporter) this.store).setFlag();
                return;
            case 13:
                ((SerialIdReader) ((Dispatcher) this.delegate).delegate).connection = null;
                ((PluginReporter) this.store).setFlag();
                return;
            case 15:
                ((ManufacturerOaidReader) ((Dispatcher) this.delegate).delegate).result = null;
                ((PluginReporter) this.store).setFlag();
                return;
            default:
                ((ManufacturerOaidReader) ((Dispatcher) this.delegate).delegate).result = null;
                ((PluginReporter) this.store).setFlag();
                return;
        }
    }

    /**
     * Finds how to build instances of a type. It tries a no-arg constructor first, then a
     * collection or map factory chosen by interface. Any other type falls back to allocation
     * without a constructor.
     */
    public final ObjectConstructor getConstructor(TypeToken<?> typeToken) {
        ObjectConstructor constructor;
        // store must hold a Map, as the Map constructor sets; the other layouts fail this cast.
        Map map = (Map) this.store;
        Type type = typeToken.getType();
        if (map.get(type) != null) {
            throw new ClassCastException();
        }
        Class<?> cls = typeToken.getRawType();
        if (map.get(cls) != null) {
            throw new ClassCastException();
        }
        try {
            // The empty parameter list asks for the no-arg constructor. If there is none,
            // NoSuchMethodException leaves constructor null and control passes to the interface
            // checks.
            Constructor<?> declaredConstructor = cls.getDeclaredConstructor(new Class[0]);
            // Non-public constructors are opened before they are wrapped, so the wrapper can call
            // them later.
            if (!declaredConstructor.isAccessible()) {
                ReflectionHelper.makeAccessible(declaredConstructor);
            }
            constructor = new PluginReporter(declaredConstructor, 4);
        } catch (NoSuchMethodException e) {
            constructor = null;
        }
        if (constructor != null) {
            return constructor;
        }
        // More specific interfaces are tested first because SortedSet and EnumSet are also Sets.
        // Reversing the order would give them the plain Set factory.
        if (Collection.class.isAssignableFrom(cls)) {
            if (SortedSet.class.isAssignableFrom(cls)) {
                constructor = new CollectionFactory(9);
            } else if (EnumSet.class.isAssignableFrom(cls)) {
                // Only this branch passes the full generic type rather than a fixed factory code.
                constructor = new PluginReporter(type, 5);
            } else if (Set.class.isAssignableFrom(cls)) {
                constructor = new CollectionFactory(10);
            } else if (Queue.class.isAssignableFrom(cls)) {
                constructor = new CollectionFactory(11);
            } else {
                constructor = new CollectionFactory(12);
            }
        } else if (Map.class.isAssignableFrom(cls)) {
            // ConcurrentNavigableMap is both a ConcurrentMap and a SortedMap, so it must be
            // checked before either of them.
            if (ConcurrentNavigableMap.class.isAssignableFrom(cls)) {
                constructor = new CollectionFactory(13);
            } else if (ConcurrentMap.class.isAssignableFrom(cls)) {
                constructor = new CollectionFactory(5);
            } else if (SortedMap.class.isAssignableFrom(cls)) {
                constructor = new CollectionFactory(6);
            } else if (!(type instanceof ParameterizedType) || String.class.isAssignableFrom(TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                constructor = new CollectionFactory(8);
            } else {
                constructor = new CollectionFactory(7);
            }
        }
        // Types that are neither collections nor maps and have no no-arg constructor get the
        // allocation fallback, never null.
        return constructor != null ? constructor : () -> { try { return UnsafeAllocator.INSTANCE.newInstance(cls); } catch (Exception e) { throw new RuntimeException(e); } };
    }

    @Override
    public final String toString() {
        // Kind 0 prints the name from store and the version from delegate inside RomInfo{...}.
        // Kind 19 prints the map, and other kinds fall back to Object's identity form.
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("RomInfo{name=");
                sb.append((String) this.store);
                sb.append(", version=");
                return StringUtils.appendTwoStrings(sb, (String) this.delegate, "}");
            case 19:
                return ((Map) this.store).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void a(String event, HashMap map) {
        // Every event is logged, but only event "243" is acted on; TextUtils.equals also takes a
        // null event without throwing.
        VADLog.d("App", event + "  " + map);
        if (TextUtils.equals(event, "243")) {
            // Before initialization the event is stored in the shared PluginReporter payload under
            // its id, so a later "243" replaces an earlier one. After initialization the event
            // goes to the plugin interface instead.
            if (((AdInitHelper) this.delegate).initialized) {
                PluginReporter.getInstance();
                Application application = (Application) this.store;
                try {
                    // The Application in store is used to look up the plugin. A null result falls
                    // through, and the event is not queued either.
                    PluginInterface pluginInterface = (PluginInterface) ApkUtils.getPluginInterface(application);
                    if (pluginInterface != null) {
                        pluginInterface.reportPlugin(event, map);
                        return;
                    }
                } catch (Exception e) {
                    // plugin unavailable: the event is dropped
                }
            } else {
                ((HashMap) PluginReporter.getInstance().payload).put(event, map);
            }
        }
    }
}
