package app.func;

import exceptions.BaseFunction;

/**
 * Marker type that declares nothing beyond what BaseFunction already provides.
 */
public interface ActionD extends BaseFunction {
}
