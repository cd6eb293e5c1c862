/*
 * Declares one suspending handler that takes a single Boolean argument.
 */
package unnamed

 interface SuspendBooleanCallback {
    suspend fun handle(deepLink: Boolean)
}
