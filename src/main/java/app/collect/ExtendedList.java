/*
 * Combines java.util.List with Kotlin's KMappedMarker interface and declares no members of its
 * own.
 */
package app.collect;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

public interface ExtendedList<T> extends List<T>, KMappedMarker {}
