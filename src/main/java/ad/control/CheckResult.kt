/*
 * Six outcomes: INVALID_TIME has ordinal 0 and SUCCESS has ordinal 5.
 */
package ad.control

/**
 * Outcome of one AdMaxControl check, in the order AdController's rotation reads the ordinals.
 */
enum class CheckResult {
    INVALID_TIME,
    BLOCK,
    MAX_CLICK,
    MAX_SHOW,
    AD_ID_EMPTY,
    SUCCESS,
}
