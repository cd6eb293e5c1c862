/*
 * Renders one of two composable bodies chosen by id, and parameter means something different in
 * each. Id 0 draws a close button whose click runs parameter as a callback. Any other id treats
 * parameter as a DiscoverFragment, resolves a DiscoverViewModel from the current
 * ViewModelStoreOwner, registers the fragment's bulletin with it, starts a remembered start effect
 * and draws a retry button. Both branches skip their body when the caller's flags and the composer
 * allow it.
 */
package unnamed

import androidx.compose.runtime.Composer
import com.garvavia.diga.R
import com.garvavia.discover.DiscoverFragment

class DiscoverScreenLambda(
    @JvmField val id: Int,
    @JvmField val parameter: Any?
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Only 0 is matched explicitly, so every other id takes the view-model branch; parameter
        // must then be a DiscoverFragment, or the cast throws ClassCastException.
        when (id) {
            0 -> {
                // The lambda has no parameters besides the composer, so only the low two bits of
                // changed are tested before reusing the previous output.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ActionButtons.iconTextButton(
                        null,
                        null,
                        null,
                        StringResources.stringResource(composer, R.string.close),
                        0,
                        false,
                        0L,
                        null,
                        parameter as () -> Unit,
                        composer,
                        0,
                        247
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1890788296)
                    // With no owner provided, composition fails here with IllegalStateException
                    // before any view model is created.
                    val owner = ViewModelOwners.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = ViewModelFactories.create(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Extras come from the owner only when it implements
                    // HasDefaultViewModelProviderFactory; otherwise ViewModelExtras.Empty is used.
                    val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.f() else ViewModelExtras.Empty
                    val bulletinViewModel = ViewModelResolver.get(
                        DiscoverViewModel::class.java,
                        owner,
                        factory,
                        extras,
                        composer
                    ) as DiscoverViewModel
                    // Closes the two replaceable groups in reverse order of opening; an unbalanced
                    // start and end would break the composer's group structure.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val discoverFragment = parameter as DiscoverFragment
                    BulletinReceiver.register(
                        bulletinViewModel,
                        discoverFragment.informationBulletin,
                        composer,
                        0
                    )
                    composer.startReplaceGroup(-793980523)
                    // The start effect is rebuilt when the fragment or the view model is a
                    // different instance than in the last composition, or on first composition
                    // while the slot still holds Composer.Empty.
                    val effectInvalid = composer.changedInstance(discoverFragment) or composer.changedInstance(bulletinViewModel)
                    var startEffect = composer.rememberedValue()
                    if (effectInvalid || startEffect === Composer.Empty) {
                        startEffect = DiscoverStartEffect(discoverFragment, bulletinViewModel, null)
                        composer.updateRememberedValue(startEffect)
                    }
                    // While fragment and view model stay the same, the same remembered effect
                    // object is passed, with Unit as the key given to Effects.launch.
                    Effects.launch(composer, Unit, startEffect as Function2<*, *, *>, composer, -793977172)

                    // The retry callback depends only on the view model, so a new fragment alone
                    // keeps the remembered callback.
                    val retryInvalid = composer.changedInstance(bulletinViewModel)
                    var rememberedRetry = composer.rememberedValue()
                    if (retryInvalid || rememberedRetry === Composer.Empty) {
                        rememberedRetry = RetryCallback(1, bulletinViewModel)
                        composer.updateRememberedValue(rememberedRetry)
                    }
                    val retryAction = rememberedRetry as () -> Unit
                    composer.endReplaceGroup()
                    ButtonComposable.button(
                        retryAction,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        0,
                        253
                    )
                }
            }
        }
    }
}
