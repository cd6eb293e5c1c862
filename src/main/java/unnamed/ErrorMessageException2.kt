/*
 * Exception whose message is always the non-null errorMessage passed in.
 */
package unnamed

class ErrorMessageException2(
    val errorMessage: String,
) : Exception(errorMessage) {
    override val message: String
        get() = errorMessage
}
