/*
 * Abstract base joining closed bounds with iteration, marked for Kotlin collection mapping.
 */
package ranges;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class RangeBase implements ClosedRange, Iterable, KMappedMarker {
}
