package app.func;

import exceptions.BaseFunction;

/**
 * Marker type that adds no methods beyond those of BaseFunction.
 */
public interface ActionV extends BaseFunction {
}
