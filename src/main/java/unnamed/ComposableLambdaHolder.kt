/*
 * Keeps a single ComposableLambda, keyed -1993966143, whose body either calls composer.A() or
 * composes ExplainerScreen with a null first argument and flags 0.
 */
package unnamed

object ComposableLambdaHolder {
    object EmptyComposableLambda : Function2<Any?, Any?, Any?> {

        override fun p(p1: Any?, p2: Any?): Any? {
            val composer = p1 as Composer
            // skip when nothing changed and the composer allows skipping
            if (((p2 as Number).toInt() and 3) == 2 && composer.v()) {
                composer.A()
            } else {
                ExplainerScreen(null, composer, 0)
            }
            return Unit
        }
    }

    @JvmField
    val cachedLambda = ComposableLambda(-1993966143, false, EmptyComposableLambda)
}
