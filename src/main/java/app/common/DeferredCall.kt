package app.common

// The plugin listener wrapper (listener, kind), under the name the scheduler's loader uses.
typealias DeferredCall = apk.util.PluginReporter
