/*
 * Composes the access-key input screen for one DiGA, using the captured fragment. It gets an
 * AccessKeyNextClickCoroutine view model from the current ViewModelStoreOwner. It then finds the
 * DiGA whose id equals the view model's digaId in the fragment's DiGAListViewModel state and
 * copies that DiGA's name and description into the view model's state holder. Next it caches a
 * back action and four callable references to view-model handlers, reads the input state and
 * passes everything to accessKeyInputScreen. Last it launches an AccessKeyNavigationEffect built
 * from the fragment and the view model.
 */
package unnamed

import com.garvavia.ui.verifyaccesscode.AccessKeyInputFragment

/**
 * Invoked with a Composer as p1 and the changed-flag Int as p2, and always returns Unit.
 */
class AccessKeyInputContent(val fragment: AccessKeyInputFragment) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The body runs unless the low two bits of p2 equal 2 and the composer can skip. For
        // example, p2 = 2 with skipping true goes to skipToGroupEnd, while p2 = 0, or a composer
        // that is not skipping, recomposes.
        if (((p2 as Number).toInt() and 3) != 2 || !composer.skipping) {
            composer.startGroup(1729797275)
            // Composition fails with IllegalStateException when no owner is provided, because the
            // view-model lookup below needs one.
            val owner = ViewModelStoreOwnerProvider.currentViewModelStoreOwner(composer) ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Owners that are not androidx.lifecycle.HasDefaultViewModelProviderFactory fall back to CreationExtras.Empty.
            var defaultExtras: CreationExtras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.f() else CreationExtras.Empty
            val created = ViewModelProviders.getViewModelWithComposer(AccessKeyNextClickCoroutine::class, owner, defaultExtras, composer)
            composer.endGroup()
            val viewModel = created as AccessKeyNextClickCoroutine
            val diGAs = ((collectAsState((fragment.viewModel.value as DiGAListViewModel).uiState, composer).value as StateValue).value as DiGAListState).diGAs
            // When nothing matches, including an empty list, the view model's state is left
            // unchanged.
            val diGa = diGAs.firstOrNull { it.id == viewModel.digaId }
            if (diGa != null) {
                viewModel.diGA = diGa
                val stateFlow = viewModel.stateHolder
                val current = (viewModel.stateHolder as MutableStateHolder).value as StateValue
                val currentInput = ((viewModel.stateHolder as MutableStateHolder).value as StateValue).value as AccessKeyInputState
                val selected = viewModel.diGA
                // Both the outer StateValue and its AccessKeyInputState are copied, so the status
                // and the other input fields carry over and only diGAName and diGADescription
                // change. This write happens on every pass that finds a match.
                val updated = current.copy(value = currentInput.copy(diGAName = selected.name, diGADescription = selected.description))
                (stateFlow as MutableStateHolder).value = updated
            }
            composer.startReplaceableGroup(-868599802)
            val backChanged = composer.changedInstance(viewModel)
            var backAction = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            // A new back action is built on the first composition, while the remembered slot is
            // still Empty, or when a different view-model instance arrives. Otherwise the
            // remembered one is reused, and each reference below follows the same pattern.
            if (backChanged || backAction === empty) {
                backAction = ViewModelBackAction(0, viewModel)
                composer.updateRememberedValue(backAction)
            }
            val onBack = backAction as Action<*>
            composer.endReplaceableGroup()
            BackHandlers.backHandler(false, onBack, composer, 0, 1)
            val state = collectAsState(viewModel.stateHolder, composer).value as StateValue
            val input = state.value as AccessKeyInputState
            val diGAName = input.diGAName
            composer.startReplaceableGroup(-868591325)
            val errorRes = input.errorRes
            // A null errorRes gives a null errorText; any other value is resolved to a string from
            // that resource id.
            val errorText = if (errorRes == null) null else StringResources.stringResource(composer, errorRes.toInt())
            composer.endReplaceableGroup()
            val nextEnabled = (state.value as AccessKeyInputState).nextEnabled
            // Loading is true only while the state's status is a LoadingStatus.
            val loading = state.status is LoadingStatus
            composer.startReplaceableGroup(-868584953)
            val codeChanged = composer.changedInstance(viewModel)
            var codeReference = composer.rememberedValue()
            if (codeChanged || codeReference === empty) {
                val reference = AccessCodeChangedReference(1, viewModel, AccessKeyNextClickCoroutine::class.java, "onAccessCodeChanged", "onAccessCodeChanged(Ljava/lang/String;)V", 0, 0)
                composer.updateRememberedValue(reference)
                codeReference = reference
            }
            val onAccessCodeChanged = codeReference as CallableReference
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-868582779)
            val nextChanged = composer.changedInstance(viewModel)
            var nextReference = composer.rememberedValue()
            if (nextChanged || nextReference === empty) {
                val reference = NextButtonClickReference(0, viewModel, AccessKeyNextClickCoroutine::class.java, "onNextButtonClick", "onNextButtonClick()V", 0, 0)
                composer.updateRememberedValue(reference)
                nextReference = reference
            }
            val onNextButtonClick = nextReference as CallableReference
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-868580863)
            val backPressedChanged = composer.changedInstance(viewModel)
            var backPressedReference = composer.rememberedValue()
            if (backPressedChanged || backPressedReference === empty) {
                val reference = BackPressedReference(0, viewModel, AccessKeyNextClickCoroutine::class.java, "onBackPressed", "onBackPressed()V", 0)
                composer.updateRememberedValue(reference)
                backPressedReference = reference
            }
            val onBackPressed = backPressedReference as CallableReference
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-868578578)
            val promptChanged = composer.changedInstance(viewModel)
            var promptReference = composer.rememberedValue()
            if (promptChanged || promptReference === empty) {
                val reference = PromptLinkClickReference(0, viewModel, AccessKeyNextClickCoroutine::class.java, "onAccessKeyPromptLinkClick", "onAccessKeyPromptLinkClick()V", 0)
                composer.updateRememberedValue(reference)
                promptReference = reference
            }
            val onPromptLinkClick = promptReference as CallableReference
            composer.endReplaceableGroup()
            // Arguments are positional, and the prompt-link callback comes before the back-pressed
            // one, so this order must match accessKeyInputScreen's parameters.
            accessKeyInputScreen(
                diGAName, input.diGADescription, errorText, nextEnabled, loading,
                onAccessCodeChanged as Function1<*, *>, onNextButtonClick as Action<*>, onPromptLinkClick as Action<*>, onBackPressed as Action<*>,
                composer, 0
            )
            val effectKey = Unit
            composer.startReplaceableGroup(-868575863)
            // The effect is rebuilt when either the fragment or the view-model instance changes,
            // so the remembered block holds the current instances.
            val effectChanged = composer.changedInstance(fragment) or composer.changedInstance(viewModel)
            var effect = composer.rememberedValue()
            if (effectChanged || effect === empty) {
                effect = AccessKeyNavigationEffect(fragment, viewModel, null)
                composer.updateRememberedValue(effect)
            }
            val effectBlock = effect as Function2<*, *, *>
            composer.endReplaceableGroup()
            // Unit is passed as the key, and that value never changes between compositions.
            Effects.launchedEffect(composer, effectBlock, effectKey)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
