package unnamed

/** Runs [session] for this node; the call never returns normally. */
suspend fun LegacyAdaptingPlatformTextInputModifierNode.launchTextInputSession(
    session: TextInputSessionBlock
): Nothing = runTextInputSession(this, session)
