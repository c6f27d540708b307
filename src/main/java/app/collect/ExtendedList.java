package app.collect;

import app.marker.CollectionMarker;

import java.util.List;

/**
 * Adds no members; it only combines List with CollectionMarker.
 */
public interface ExtendedList<T> extends List<T>, CollectionMarker {}
