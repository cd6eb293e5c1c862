package unnamed

class ContentLambda2(@JvmField val content: ComposableLambdaHolder) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when nothing changed and the composer allows it.
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Otherwise content always runs, with EmptyCallback and a fixed flag of 6.
            content.invoke(EmptyCallback, composer, 6)
        }
    }
}
