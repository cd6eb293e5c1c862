/*
 * Acts as a composable function object: invoking it wraps the prefix and suffix lambdas into one
 * composable lambda, resolves the action colour token, and passes the three content slots, shape,
 * colours and elevation to SlotLayout.render.
 */
package unnamed

class ComposableLambdaContent(
    val firstContent: ComposableLambda,
    val secondContent: ComposableLambda,
    val thirdContent: ComposableLambda,
    val shape: SeriesFactory,
    val containerColor: Long,
    val elevation: Float,
    val contentColor: Long,
    val borderColor: Long,
    val disabledColor: Long,
    val prefixContent: ComposableLambda,
    val suffixContent: ComposableLambda,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, the whole body is
        // skipped through skipToGroupEnd.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val suffix = suffixContent
            val prefix = prefixContent
            val combinedContent = ComposableLambdas.composableLambda(
                1163543932,
                COMPOSABLE_LAMBDA_CONTENT(prefix, suffix),
                composer,
            )
            val tokenColor = ColorResolver.resolve(ColorTokens.action, composer)
            val contentColorValue = contentColor
            val borderColorValue = borderColor
            SlotLayout.render(
                combinedContent,
                null,
                firstContent,
                secondContent,
                thirdContent,
                shape,
                containerColor,
                elevation,
                tokenColor,
                contentColorValue,
                borderColorValue,
                disabledColor,
                composer,
                6,
            )
        }
    }
}
