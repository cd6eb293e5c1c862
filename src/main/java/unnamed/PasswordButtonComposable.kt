package unnamed

/**
 * Shared instance wrapping PasswordButtonContent under a fixed numeric key and false.
 */
val passwordButton = qP(-178757350, false, PasswordButtonContent)
