/*
 * Content lambda that takes a Composer and a flag word, then emits one column node using
 * AlignmentDefaults.Presets.centerHorizontally and fills it with the captured avatarThumbnail
 * content.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ContentRowLambda(
    val avatarThumbnail: ComposableLambdaImpl
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        // Emitting is skipped only when bits 0–1 of the flags equal 2 and v() is true; for
        // example, 6 gives 6 & 3 = 2 and can skip, while 0 or 3 always emits.
        if ((flags and 3) == 2 && composer.v()) {
            composer.A()
        } else {
            val arrangement = Arrangement.b
            val alignment = AlignmentDefaults.Presets.centerHorizontally
            val companion = Modifier
            val measurePolicy = ColumnKt.b(arrangement, alignment, composer, 54)
            val compositeKeyHash = composer.H()
            val localMap = composer.D()
            val materialized = androidx.compose.ui.c.c(composer, companion)
            val constructor = ComposeUiNode.a.b_3
            // A null from x() ends in throwInvalidApplier and then a NullPointerException, so no
            // node is started.
            if (composer.x() == null) {
                ComposeInternals.throwInvalidApplier()
                throw NullPointerException()
            }
            composer.u()
            if (composer.o()) {
                composer.m(constructor)
            } else {
                composer.E()
            }
            NodeUpdater.set(composer, ComposeUiNode.a.g_2, measurePolicy)
            NodeUpdater.set(composer, ComposeUiNode.a.f_2, localMap)
            val setKeyHash = ComposeUiNode.a.j
            // The key hash is written only when o() is true or when f() differs from the hash read
            // before the node began.
            if (composer.o() || composer.f() != compositeKeyHash) {
                CompositeKeyHashSetter.update(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, ComposeUiNode.a.d_3, materialized)
            // avatarThumbnail receives ColumnScopeInstance.a and the fixed flag word 6.
            avatarThumbnail.d(ColumnScopeInstance.a, composer, 6)
            composer.L()
        }
        return Unit
    }
}
