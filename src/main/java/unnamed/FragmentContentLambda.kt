/*
 * Supplies the composable body for four fragments, chosen by kind: 0 for AccessCodeFragment, 1 for
 * ArticlesFragment, 2 for DailyGoalsExplainerFragment and any other value for ExplainerFragment,
 * with target cast to the matching type. Each branch takes the composer from o and the change
 * flags from o1, then either calls A() or builds its screen. The first two branches obtain a view
 * model, cache every callback and effect block in composer slots keyed on the objects they
 * capture, render the screen's Content and start effects tied to the fragment and view model. The
 * last two only wrap an ExplainerContentLambda in AppTheme.Themed.
 */
package unnamed

import com.garvavia.digaReprescription.ui.accessCode.AccessCodeFragment
import com.garvavia.discover.articles.ArticlesFragment
import com.garvavia.goals.explainer.dailyGoals.DailyGoalsExplainerFragment

@Suppress("UNCHECKED_CAST")
class FragmentContentLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun p(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as Composer
                // Only bits 0–1 of o1 are tested: when they equal 2 and composer.v() is true, A()
                // is called and nothing is built. For example o1 = 6 gives 6 and 3 = 2 and may
                // skip, while o1 = 0 always builds. The other branches repeat this test.
                if (((o1 as Number).toInt() and 3) == 2 && composer.v()) {
                    composer.A()
                } else {
                    // Each N() here is matched by an F() once its cached value has been read or
                    // written; the same bracket repeats for every cached callback below.
                    composer.N(-628692619)
                    val fragment = target as AccessCodeFragment
                    val fragmentChanged = composer.l(fragment)
                    var backCallback = composer.f()
                    val empty = Composer.a.a
                    // Composer.a.a marks a slot that has never been written. The callback is rebuilt
                    // only when the fragment changed or on first composition, so later passes
                    // reuse the stored instance.
                    if (fragmentChanged || backCallback === empty) {
                        backCallback = AccessCodeBackLambda(0, fragment)
                        composer.G(backCallback)
                    }
                    val onBack = backCallback as Function0<zx2>
                    composer.F()
                    Jp.a(false, onBack, composer, 0, 1)
                    // Inlined view model lookup: owner, store, extras and factory producers.
                    val ownerProducer = AccessCodeOwnerProducer(0, fragment)
                    // One owner object is shared by the store, extras and factory producers, and
                    // that owner is itself created with S11.NONE from AccessCodeOwnerInitializer.
                    val owner = UZ0.a(S11.NONE, AccessCodeOwnerInitializer(ownerProducer))
                    val viewModelClass = RU1.a(AccessCodeViewModel::class.java)
                    val storeProducer = AccessCodeStoreProducer(owner)
                    val extrasProducer = AccessCodeExtrasProducer(owner)
                    val factoryProducer = AccessCodeFactoryProducer(fragment, owner)
                    // ViewModelLazy resolves the view model through those producers on its first
                    // value access and caches it, so all four value reads in this pass return one
                    // AccessCodeViewModel.
                    val viewModelLazy = androidx.lifecycle.ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
                    // The view model's uiState goes through I1.d with the composer, and the
                    // result's value is cast to AccessCodeUiState for Content.
                    val uiState = I1.d((viewModelLazy.value as AccessCodeViewModel).uiState, composer).value as AccessCodeUiState
                    val actionViewModel = viewModelLazy.value as AccessCodeViewModel
                    composer.N(-628683361)
                    val actionChanged = composer.l(actionViewModel)
                    var actionReference = composer.f()
                    if (actionChanged || actionReference === empty) {
                        // The leading number matches the parameter count in each signature string:
                        // 0 for onActionButtonClicked()V and onAccessKeyPromptLinkClicked()V, 1
                        // for onAccessCodeChanged(String)V. Each reference is bound to the view
                        // model that keys its slot.
                        actionReference = AccessCodeActionReference(
                            0,
                            actionViewModel,
                            AccessCodeViewModel::class.java,
                            "onActionButtonClicked",
                            "onActionButtonClicked()V",
                            0,
                            0,
                        )
                        composer.G(actionReference)
                    }
                    val onActionButtonClicked = actionReference as eW0<*>
                    composer.F()
                    val changeViewModel = viewModelLazy.value as AccessCodeViewModel
                    composer.N(-628680835)
                    val changeChanged = composer.l(changeViewModel)
                    var changeReference = composer.f()
                    if (changeChanged || changeReference === empty) {
                        changeReference = AccessCodeChangedReference(
                            1,
                            changeViewModel,
                            AccessCodeViewModel::class.java,
                            "onAccessCodeChanged",
                            "onAccessCodeChanged(Ljava/lang/String;)V",
                            0,
                        )
                        composer.G(changeReference)
                    }
                    val onAccessCodeChanged = changeReference as eW0<*>
                    composer.F()
                    val linkViewModel = viewModelLazy.value as AccessCodeViewModel
                    composer.N(-628678234)
                    val linkChanged = composer.l(linkViewModel)
                    var linkReference = composer.f()
                    if (linkChanged || linkReference === empty) {
                        linkReference = AccessKeyPromptLinkReference(
                            0,
                            linkViewModel,
                            AccessCodeViewModel::class.java,
                            "onAccessKeyPromptLinkClicked",
                            "onAccessKeyPromptLinkClicked()V",
                            0,
                        )
                        composer.G(linkReference)
                    }
                    val onAccessKeyPromptLinkClicked = linkReference as eW0<*>
                    composer.F()
                    // The eW0 references are cast to function types for Content; only
                    // onAccessCodeChanged takes a String.
                    val codeChangedCallback = onAccessCodeChanged as Function1<String, zx2>
                    val actionCallback = onActionButtonClicked as Function0<zx2>
                    val linkCallback = onAccessKeyPromptLinkClicked as Function0<zx2>
                    composer.N(-628675787)
                    val closeChanged = composer.l(fragment)
                    var closeCallback = composer.f()
                    if (closeChanged || closeCallback === empty) {
                        closeCallback = AccessCodeCloseLambda(0, fragment)
                        composer.G(closeCallback)
                    }
                    val onClose = closeCallback as Function0<zx2>
                    composer.F()
                    // actionCallback, linkCallback and onClose are all Function0, so swapping them
                    // would still compile; their order must follow Content's parameters.
                    AccessCodeScreen.Content(uiState, codeChangedCallback, actionCallback, linkCallback, onClose, composer, 0)
                    val unit = zx2.a
                    // This bracket stays open across both effects and is closed only by the F()
                    // after the navigation block, so both effects sit inside one N() group.
                    composer.N(-628673281)
                    // Keyed on fragment and viewModelLazy; the or operator does not short-circuit,
                    // so both l() calls run every pass, and the block is rebuilt when either
                    // returns true or the slot is empty.
                    val eventsChanged = composer.l(fragment) or composer.l(viewModelLazy)
                    var eventsEffect = composer.f()
                    if (eventsChanged || eventsEffect === empty) {
                        eventsEffect = AccessCodeEventsEffect(fragment, viewModelLazy, null)
                        composer.G(eventsEffect)
                    }
                    // The events block goes to EffectGroupOutline.launchAndRestartGroup with zx2.a
                    // and the composer given twice, whereas the navigation block goes to Uk0.d.
                    EffectGroupOutline.launchAndRestartGroup(
                        composer,
                        unit,
                        eventsEffect as Function2<Any?, Any?, Any?>,
                        composer,
                        -628671046,
                    )
                    val navigationChanged = composer.l(fragment) or composer.l(viewModelLazy)
                    var navigationEffect = composer.f()
                    if (navigationChanged || navigationEffect === empty) {
                        navigationEffect = AccessCodeNavigationEffect(fragment, viewModelLazy, null)
                        composer.G(navigationEffect)
                    }
                    val navigationBlock = navigationEffect as Function2<Any?, Any?, Any?>
                    composer.F()
                    Uk0.d(composer, navigationBlock, unit)
                }
            }

            1 -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2 && composer.v()) {
                    composer.A()
                } else {
                    composer.e(1890788296)
                    // A null owner throws IllegalStateException before any factory or view model
                    // is looked up.
                    val owner = d51.a(composer)
                    if (owner == null) {
                        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    }
                    val factory = vJ0.a(owner, composer)
                    composer.e(1729797275)
                    // Extras come from the owner when it is an androidx.lifecycle.HasDefaultViewModelProviderFactory. Otherwise the
                    // default jZ.a.b is used.
                    val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.f() else jZ.a.b
                    // The two e() calls above are matched by the two K() calls that follow; the
                    // value from ZB.a is cast to ArticlesViewModel, and any other type throws
                    // ClassCastException.
                    val viewModel = ZB.a(ArticlesViewModel::class.java, owner, factory, extras, composer) as ArticlesViewModel
                    composer.K()
                    composer.K()
                    composer.N(450811867)
                    // Unlike the access-code branch, the view model is held directly rather than
                    // through a ViewModelLazy, and it alone keys the article-selected callback.
                    val viewModelChanged = composer.l(viewModel)
                    var selectedCallback = composer.f()
                    val empty = Composer.a.a
                    if (viewModelChanged || selectedCallback === empty) {
                        selectedCallback = ArticleSelectedLambda(0, viewModel)
                        composer.G(selectedCallback)
                    }
                    val onArticleSelected = selectedCallback as Function1<Any?, zx2>
                    composer.F()
                    composer.N(450814269)
                    // target is cast only here, after the view model lookup, so a wrong target
                    // type fails at this point.
                    val fragment = target as ArticlesFragment
                    val backChanged = composer.l(fragment)
                    var backCallback = composer.f()
                    if (backChanged || backCallback === empty) {
                        backCallback = ArticlesBackLambda(0, fragment)
                        composer.G(backCallback)
                    }
                    val onBack = backCallback as Function0<zx2>
                    composer.F()
                    composer.N(450817551)
                    val closeChanged = composer.l(fragment)
                    var closeCallback = composer.f()
                    if (closeChanged || closeCallback === empty) {
                        closeCallback = ArticlesCloseLambda(0, fragment)
                        composer.G(closeCallback)
                    }
                    val onClose = closeCallback as Function0<zx2>
                    composer.F()
                    // Content receives the view model itself rather than a state snapshot.
                    ArticlesScreen.Content(viewModel, onArticleSelected, onBack, onClose, composer, 0)
                    val unit = zx2.a
                    composer.N(450820102)
                    // Same keying as the access-code events block, with viewModel in place of
                    // viewModelLazy.
                    val eventsChanged = composer.l(fragment) or composer.l(viewModel)
                    var eventsEffect = composer.f()
                    if (eventsChanged || eventsEffect === empty) {
                        eventsEffect = ArticlesEventsEffect(fragment, viewModel, null)
                        composer.G(eventsEffect)
                    }
                    val eventsBlock = eventsEffect as Function2<Any?, Any?, Any?>
                    composer.F()
                    // Only one effect here, handed to Uk0.d with zx2.a.
                    Uk0.d(composer, eventsBlock, unit)
                }
            }

            2 -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2 && composer.v()) {
                    composer.A()
                } else {
                    // ExplainerContentLambda with kind 1 captures the DailyGoalsExplainerFragment;
                    // the wrapped lambda goes to AppTheme.Themed with false and flag 48. No slots
                    // are cached in this branch.
                    AppTheme.Themed(
                        false,
                        ComposableLambdas.c(1694501205, ExplainerContentLambda(1, target as DailyGoalsExplainerFragment), composer),
                        composer,
                        48,
                    )
                }
            }

            else -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2 && composer.v()) {
                    composer.A()
                } else {
                    // Same shape with kind 3 and an ExplainerFragment; every kind other than 0, 1
                    // or 2 lands here, so an unexpected kind casts target to ExplainerFragment.
                    AppTheme.Themed(
                        false,
                        ComposableLambdas.c(1647272761, ExplainerContentLambda(3, target as ExplainerFragment), composer),
                        composer,
                        48,
                    )
                }
            }
        }
        // Every branch, including those that call A(), returns zx2.a.
        return zx2.a
    }
}
