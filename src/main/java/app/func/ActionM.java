package app.func;

import exceptions.BaseFunction;

/**
 * Marker type with no members of its own beyond BaseFunction.
 */
public interface ActionM extends BaseFunction {
}
