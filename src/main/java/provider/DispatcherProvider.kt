/*
 * One process-wide Dispatcher whose volatile, untyped channelReport slot is visible to every
 * thread once written.
 */
package provider

/**
 * The ad SDK's report dispatcher: the platform adapter hands it the channel's activation reporter
 * at start-up.
 */
object DispatcherProvider {
    class Dispatcher {
        @Volatile
        var channelReport: Any? = null
    }

    private val dispatcher = Dispatcher()

    @JvmStatic
    fun dispatcher(): Dispatcher = dispatcher
}
