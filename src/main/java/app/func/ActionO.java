package app.func;

import kotlin.Function;

/**
 * Marker type that adds no methods beyond those of Function.
 */
public interface ActionO extends Function {
}
