package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * Wraps [session] so that its input method requests go through this helper, then runs [block]
 * with the wrapped session.
 */
internal suspend fun TextInputSessionHelper.withTextInputSession(
    session: PlatformTextInputSessionScope,
    block: suspend (PlatformTextInputSessionScope) -> Nothing,
): Nothing {
    // Starts empty and is shared by every startInputMethod call made on the wrapped session.
    val lastRequest = AtomicReference<Any?>(null)
    block(SessionInputConnection(session, lastRequest, this))
}
