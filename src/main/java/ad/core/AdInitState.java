/*
 * Holds a shared AtomicBoolean init flag; the field is null until something assigns it.
 */
package ad.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdInitState {
    public AtomicBoolean initialized;
}
