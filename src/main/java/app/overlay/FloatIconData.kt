/*
 * Immutable value holder for one floating icon's url, package, dwell time and position.
 */
package app.overlay

data class FloatIconData(
    val iconUrl: String,
    val packageName: String,
    val dwellTime: Long,
    val position: Int,
)
