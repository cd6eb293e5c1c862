/*
 * A composable lambda body whose behaviour is chosen by kind. Kind 0 takes a DietTrendsViewModel
 * from the current ViewModelStoreOwner, renders the diet trends screen with it, and launches an
 * effect that observes events for the DietTrendsFragment held in target. Every other kind renders
 * SimpleActionContent with target as its () -> Unit. Both branches skip all work when the changed
 * bits report no change and the composer is skipping. The start and end group calls must stay
 * balanced and in the order shown.
 */
package unnamed

import com.garvavia.feature.dietTrends.DietTrendsFragment

class DietTrendsContent(val kind: Int, val target: Any?) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerObject as GroupComposer
                // When the low two bits of changed equal 2 and the composer is skipping, the whole
                // group is skipped and nothing is resolved or rendered.
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1890788296)
                    // With no owner provided, this throws instead of creating a view model.
                    val owner = ViewModelOwnerLocals.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = ViewModelFactories.createFactory(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Owners of type androidx.lifecycle.HasDefaultViewModelProviderFactory supply their own extras. Any other owner
                    // gets the empty default.
                    val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.f() else ViewModelExtras.Defaults.EMPTY
                    val viewModel = ViewModelResolver.resolve(
                        DietTrendsViewModel::class.java, owner, factory, extras, composer
                    ) as DietTrendsViewModel
                    // Two end calls close the two replaceable groups opened above, in reverse
                    // order.
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    DietTrendsComponents.dietTrendsScreen(viewModel, composer, 0)
                    val key = Unit
                    composer.startReplaceGroup(338709408)
                    val fragment = target as DietTrendsFragment
                    // The effect block is rebuilt only when the fragment or view model instance
                    // changes; otherwise the remembered block from an earlier composition is
                    // reused.
                    val invalid = composer.changedInstance(fragment) or composer.changedInstance(viewModel)
                    var block = composer.rememberedValue()
                    if (invalid || block === GroupComposer.Defaults.EMPTY) {
                        block = ObserveDietTrendsEvents(fragment, viewModel, null)
                        composer.updateRememberedValue(block)
                    }
                    val effect = block as (Any?, Any?) -> Any?
                    composer.endReplaceGroup()
                    // The effect is keyed on Unit, so its key never changes from one recomposition
                    // to the next.
                    EffectLaunchers.launchedEffect(composer, effect, key)
                }
                return Unit
            }
            else -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SimpleActionContent.render(target as () -> Unit, composer, 0)
                }
                return Unit
            }
        }
    }
}
