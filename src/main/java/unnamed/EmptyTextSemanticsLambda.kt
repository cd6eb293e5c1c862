/*
 * Applies the T and M zero defaults to the callbacks with a ':' separator between them, then
 * appends with an empty default and the colon appender.
 */
package unnamed

object EmptyTextSemanticsLambda : (ScreenCallbacks.ValueCallbacks) -> Unit {
    override operator fun invoke(callbacks: ScreenCallbacks.ValueCallbacks) {
        ScreenCallbacks.ValueCallbacks.ValueCallbackDefaults.applyZeroT(callbacks)
        TextFormatter.appendSeparator(callbacks, ':')
        ScreenCallbacks.ValueCallbacks.ValueCallbackDefaults.applyZeroM(callbacks)
        TextFormatter.appendWith(callbacks, default = "", formatFunc = ColonAppender.instance)
    }
}
