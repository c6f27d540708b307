/*
 * Looks up Throwable's public addSuppressed(Throwable) by reflection once, when the companion
 * initializes, leaving null if the runtime lacks it.
 */
package throwable

import java.lang.reflect.Method

abstract class ThrowableSupport {

    companion object  {

            @JvmField
            val addSuppressedMethod: Method?

            init {
                val methods = Throwable::class.java.methods
                addSuppressedMethod = methods.firstOrNull {
                    it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
                }
            }

    }

}
