package unnamed

/**
 * The sign-up flow's steps in SignUpFragment's page order; positions start at 1 (0 is no step
 * chosen yet).
 */
enum class SignUpStep(val positionInSignUpFlow: Int) {
    EXPECTATION(1),
    MANDATORY_PERMISSIONS(2),
    OPTIONAL_PERMISSION(3),
    NAME(4),
    DATE_OF_BIRTH(5),
    EMAIL(6),
    PASSWORD(7),
    VERIFY_EMAIL(8);

    companion object {
        @JvmStatic
        fun getValue(position: Int): SignUpStep? = entries.firstOrNull { it.positionInSignUpFlow == position }
    }
}
