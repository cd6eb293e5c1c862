/*
 * Matches exactly eight characters, each an uppercase A–Z letter or a digit, e.g. AB12CD34.
 */
package unnamed

internal object VerificationCodePatterns {
    val CODE_REGEX = Regex("[A-Z\\d]{8}")
}
