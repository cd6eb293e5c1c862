/*
 * Adds a suppressed exception through Throwable.addSuppressed, found by reflection once when
 * AddSuppressedMethodHolder is first used. If no such method exists, addSuppressedSafely does
 * nothing.
 */
package unnamed

import java.lang.reflect.Method

open class ExceptionSuppressor {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        val method: Method? = AddSuppressedMethodHolder.addSuppressedMethod
        if (method != null) {
            method.invoke(cause, exception)
        }
    }

    object AddSuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods: Array<Method> = Throwable::class.java.methods
            // Matches only the single-parameter overload taking exactly Throwable.
            addSuppressedMethod = methods.firstOrNull { method ->
                method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
            }
            // The getSuppressed lookup result is not kept.
            methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
