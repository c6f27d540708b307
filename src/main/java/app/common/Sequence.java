/*
 * Minimal iterable contract shared by the drop, empty and generator sequences.
 */
package app.common;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}
