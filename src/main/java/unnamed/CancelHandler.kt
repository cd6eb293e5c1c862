/*
 * A sealed Handler subtype that gets a cancellation cause, possibly null; UserSupplied passes it
 * to a wrapped lambda and prints that lambda's class name with its own identity hash.
 */
package unnamed

public sealed interface CancelHandler : Handler {
    public fun cancel(cause: Throwable?)

    class UserSupplied(private val handler: (Throwable?) -> Unit) : CancelHandler {
        override fun cancel(cause: Throwable?) { handler.invoke(cause) }
        override fun toString(): String =
            "CancelHandler.UserSupplied[${handler::class.java.simpleName}@${Integer.toHexString(System.identityHashCode(this))}]"
    }
}
