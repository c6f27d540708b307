package tracking

// The activation tracker, under the name the ad.control show callbacks use.
typealias AdTracker = app.login.AdActivationTracker
