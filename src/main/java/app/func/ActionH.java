/*
 * Marker function type extending kotlin.Function, declaring no methods of its own.
 */
package app.func;

import kotlin.Function;

public interface ActionH extends Function {
}
