/*
 * Lets a caller holding a plain Throwable rethrow it with its own checked type, so the throws
 * clause names X rather than Throwable.
 */
package com.efs.sdk.net.interceptor.gzip;

/**
 * Rethrows a failure of a given type, for GzipPipeWriter.close.
 */
final class ErrorPropagation {

    /** Throws t when it is an instance of type; otherwise returns. */
    static <X extends Throwable> void throwIfInstance(Throwable t, Class<X> type) throws X {
        if (type.isInstance(t)) {
            throw type.cast(t);
        }
    }
}
