package unnamed

/**
 * One shared empty content lambda, created once for every caller.
 */
object EmptyContentSingletons {
    // Empty content: it only skips to the group end when recomposition can be skipped.
    @JvmField
    val lambda = ComposableLambda(-91331245, false, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    })
}
