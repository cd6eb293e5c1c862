/*
 * Supplies a fixed "more input" message as a function object, so it can be passed wherever a () ->
 * String is expected.
 */
package unnamed

object MoreInputMessage : (() -> String) {
    override fun invoke(): String = "There is more input to consume"
}
