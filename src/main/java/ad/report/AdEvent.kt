/*
 * Codes repeat across the two groups: LOAD and AD_LOAD both send 1, and SHOW and AD_LOAD_SUCCESS
 * both send 2, so a code alone does not name the event without its reporter.
 */
package ad.report

/**
 * Ad lifecycle events. LOAD, SHOW and CLOSE are the placement report types sent by AdReporter;
 * the AD_* values are the states logged by AdSpaceReporter. [code] is the number sent to the
 * server, [key] names the event in the once-only flags of the listeners.
 */
enum class AdEvent(val code: Int, val key: String) {
    LOAD(1, "load"),
    SHOW(2, "show"),
    CLOSE(3, "close"),
    AD_LOAD(1, "ad_load"),
    AD_LOAD_SUCCESS(2, "ad_load_success"),
    AD_SHOW(3, "ad_show"),
    AD_CLICK(4, "ad_click"),
    AD_CLOSE(5, "ad_close"),
    AD_ERROR(6, "ad_error"),
}

// The state AdSpaceReporter logs, under the name its signature uses.
typealias ReportAdState = AdEvent
