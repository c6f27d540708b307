/*
 * Supplies a value on each call: kind 0 creates a new ConfigScope, and any other kind reads the
 * bundled ad configuration asset and parses it as JSON.
 */
package norrelia

import com.obvavo.core.AndroidApplication
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

class ConfJsonLoader(arity: Int, val kind: Int) : Lambda<Any?>(arity), () -> Any? {

    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> ConfigScope()
            // Bundled ad configuration, or null when it cannot be read or parsed
            else -> runCatching {
                val stream = AndroidApplication.getApplication().assets.open("ObvavoAdConf.json")
                JSONObject(String(stream.use { it.readBytes() }, Charsets.UTF_8))
            }.getOrNull()
        }
    }

    companion object {
        /**
         * A shared, argument-free supplier that returns a new ConfigScope on every invocation.
         */
        @JvmField
        val SCOPE_SUPPLIER = ConfJsonLoader(0, 0)
    }
}
