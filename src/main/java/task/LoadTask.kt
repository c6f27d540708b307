package task

// A plugin load request (listener, plugin event id, request parameters), under the name the
// scheduler's loader uses.
typealias LoadTask = ad.session.ReportingHandler
