/*
 * Caches one composable lambda that gets a ContentViewModel from the current ViewModelStoreOwner,
 * collects its state and renders the content inside AppTheme.AccessCodeContent. Both replaceable
 * groups are closed in reverse order of opening before the state is collected, keeping the
 * composer's group nesting balanced.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory

object ComposableCache {
    @JvmField
    val cachedContent: ComposableLambda = ComposableLambda(-1766247658, false, ViewModelStoreContent)

    object ViewModelStoreContent : Function2<Any?, Any?, Any?> {

        override operator fun invoke(obj: Any?, changed: Any?): Any? {
            val composer = obj as Composer
            // changed & 3 == 2 means the caller reported no change, so a skipping composer jumps
            // over the whole body; e.g. changed 2 can skip, changed 3 always recomposes.
            if ((changed as Number).toInt() and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(1890788296)
                val owner = LocalViewModelStoreOwner.currentViewModelStoreOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelProviderHelper.lifecycleOwner(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // Extras come from the owner only when it supplies default creation extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }

                val viewModel = ComposeViewModels.viewModel(ContentViewModel::class.java, owner, factory, extras, composer) as ContentViewModel
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // The collected state and the view model are both captured by the body lambda, so
                // the content reads the latest state on each recomposition.
                val state = ComposeHelpers.collectAsState(viewModel.state(), composer)

                AppTheme.AccessCodeContent(
                    ComposableLambdas.composableLambda(226920607, ViewModelContentBody(viewModel, state), composer),
                    composer,
                    6
                )
            }
            return Unit
        }
    }
}
