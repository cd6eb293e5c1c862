package unnamed

/**
 * Holds PasswordButtonContent in a ComposableLambda under a fixed numeric key.
 */
val passwordButton = ComposableLambda(-178757350, false, PasswordButtonContent)
