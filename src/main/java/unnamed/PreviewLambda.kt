/*
 * Emits PreviewLambdas.content, unless the low bits of changed equal 2 and composer.v() is true.
 */
package unnamed

class PreviewLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.v()) {
            composer.A()
        } else {
            PreviewLambdas.content(composer, 0)
        }
    }
}
