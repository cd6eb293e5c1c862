/*
 * Starts an intercepted text input session for a receiver, wrapping the block with this helper.
 * The Nothing return type means the call never returns normally.
 */
package unnamed

class TextInputSessionHelper {
    suspend fun withTextInputSession(
        receiver: TextInputSessionOwner,
        block: Function2<Any?, Any?, Any?>,
    ): Nothing = TextInputSessions.interceptedSession(receiver, null, TextInputSessionBlock(block, this, null))
}
