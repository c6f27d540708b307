package tracking

// The activation tracker, under the name three ad.control callbacks use.
typealias AdTracker = app.login.AdActivationTracker
