/*
 * When invoked with a Composer, replays borderedContent with the captured size, radius and
 * content, passing ChangedBits.update(439).
 */
package unnamed

class BorderedContentLambda(
    val size: Float,
    val radius: Float,
    val content: ComposableLambda,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        BorderedContentKt.borderedContent(size, radius, content, composer, ChangedBits.update(439))
    }
}
