package typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * TypeToken通用类
 *
 * <p>Represents a generic type {@code T}. A subclass keeps the type argument
 * available at runtime.
 *
 * <p>For example, to create a type literal for {@code List<String>}, you can
 * create an empty anonymous inner class:
 *
 * <p>{@code
 * TypeToken<List<String>> list = new TypeToken<List<String>>() {};
 * }
 */
public class TypeToken<T> {

    public final Type type;
    public final Class rawType;
    public final int hash;

    /**
     * Works only from a subclass that fixes T, e.g. new TypeToken<List<String>>() {}. A raw
     * subclass has a plain Class as its superclass and is rejected.
     */
    public TypeToken() {
        Type superclass = this.getClass().getGenericSuperclass();
        if(superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        } else {
            // The type is canonicalized so that equal types from different sources compare and
            // hash alike. The hash is computed once because type is final.
            this.type = $Gson$Types.canonicalize(((ParameterizedType)superclass).getActualTypeArguments()[0]);
            this.rawType = $Gson$Types.getRawType(this.type);
            this.hash = this.type.hashCode();
        }
    }

    public TypeToken(Type type) {
        // Dereferences type so that a null argument fails here with a NullPointerException, before
        // it is canonicalized.
        type.getClass();
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Compares by type only, so a subclass token and a Type-built token for the same type are
        // equal.
        return o instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken)o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
