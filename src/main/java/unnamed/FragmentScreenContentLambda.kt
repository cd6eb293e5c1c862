/*
 * Holds five composable bodies in one class, choosing one by variant and reading captured as that
 * body's input. Every branch first checks the low two bits of changed together with composer.v()
 * and otherwise builds its content. Branch 0 resolves a CourseOverviewViewModel from the current
 * ViewModelStoreOwner, renders CourseScreen.CourseContent, starts two effects bound to the
 * fragment and passes a view-model callback to e31.a. Branches 1 to 3 render a close bar, a
 * labelled button and an offline status screen, and any other variant runs captured as a
 * ComposableLambda.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.discover.courseOverview.CourseOverviewFragment
import com.garvavia.goals.explainer.dailyGoals.DailyGoalsExplainerFragment

// Composable content chosen by [variant]; [captured] is the value it closes over.
class FragmentScreenContentLambda(
    @JvmField val variant: Int,
    @JvmField val captured: Any?
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(rawComposer: Any?, changed: Any?): Any? {
        // The type of captured must match variant, because a mismatch throws ClassCastException at
        // the cast. Any variant above 3 treats captured as ComposableLambda.
        when (variant) {
            0 -> {
                val composer = rawComposer as Composer
                // When changed and 3 equals 2 and v() returns true, only A() runs and nothing
                // below is built; for example, changed 6 gives 6 and 3 = 2, while changed 3 always
                // builds.
                if (((changed as Number).toInt() and 3) == 2 && composer.v()) {
                    composer.A()
                } else {
                    composer.e(1890788296)
                    // A missing owner fails the whole branch with IllegalStateException before any
                    // view model is requested.
                    val owner = d51.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = vJ0.a(owner, composer)
                    composer.e(1729797275)
                    // Owners that implement HasDefaultViewModelProviderFactory supply their own
                    // extras from f(); every other owner falls back to jZ.a.b.
                    val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.f() else jZ.a.b
                    val viewModel = ZB.a(CourseOverviewViewModel::class.java, owner, factory, extras, composer) as CourseOverviewViewModel
                    composer.K()
                    composer.K()
                    // The value observed from courseId is cast to CourseOverviewState, so any
                    // other state type throws here.
                    val courseName = I1.d(viewModel.courseId, composer).value as CourseOverviewState
                    composer.N(253724177)
                    // A new method reference is built and stored with G only when viewModel
                    // changed or the slot still holds Composer.a.a. Otherwise the stored one is reused.
                    val backChanged = composer.l(viewModel)
                    var onNavigateBack = composer.f()
                    if (backChanged || onNavigateBack === Composer.a.a) {
                        onNavigateBack = viewModel::onBackPressed
                        composer.G(onNavigateBack)
                    }
                    composer.F()
                    val navigateBack = onNavigateBack as () -> Unit
                    composer.N(253726260)
                    // This uses the same caching pattern as the back handler, with its own group
                    // key, so the chapter-click reference is rebuilt only when viewModel changes.
                    val chapterChanged = composer.l(viewModel)
                    var onChapterClick = composer.f()
                    if (chapterChanged || onChapterClick === Composer.a.a) {
                        onChapterClick = viewModel::onChapterClicked
                        composer.G(onChapterClick)
                    }
                    val chapterClick = onChapterClick as (String) -> Any?
                    composer.F()
                    CourseScreen.CourseContent(courseName, navigateBack, chapterClick, composer, 0)
                    composer.N(253728924)
                    val fragment = captured as CourseOverviewFragment
                    // Here `or` does not short-circuit, so l() is called for both fragment and
                    // viewModel on every pass, and either change rebuilds the effect.
                    val firstEffectChanged = composer.l(fragment) or composer.l(viewModel)
                    var firstEffect = composer.f()
                    if (firstEffectChanged || firstEffect === Composer.a.a) {
                        firstEffect = CourseOverviewFirstEffect(fragment, viewModel, null)
                        composer.G(firstEffect)
                    }
                    // The effect runs through L5.c with Unit as its key; the key does not change,
                    // so only a different stored lambda from the step above alters the effect.
                    L5.c(composer, Unit, firstEffect as (Any?, Any?) -> Any?, composer, 253731270)
                    val secondEffectChanged = composer.l(fragment) or composer.l(viewModel)
                    var secondEffect = composer.f()
                    if (secondEffectChanged || secondEffect === Composer.a.a) {
                        secondEffect = CourseOverviewSecondEffect(fragment, viewModel, null)
                        composer.G(secondEffect)
                    }
                    L5.c(composer, Unit, secondEffect as (Any?, Any?) -> Any?, composer, 253734836)
                    val callbackChanged = composer.l(viewModel)
                    var viewModelCallback = composer.f()
                    if (callbackChanged || viewModelCallback === Composer.a.a) {
                        // The callback is rebuilt only when viewModel changes; e31.a receives it
                        // with default arguments and the mask 253.
                        viewModelCallback = ViewModelCallbackLambda(1, viewModel)
                        composer.G(viewModelCallback)
                    }
                    val callback = viewModelCallback as () -> Unit
                    composer.F()
                    e31.a(callback, null, null, null, null, composer, 0, 253)
                }
            }
            1 -> {
                val composer = rawComposer as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.v()) {
                    composer.A()
                } else {
                    composer.N(-921958915)
                    val fragment = captured as DailyGoalsExplainerFragment
                    val fragmentChanged = composer.l(fragment)
                    var onClose = composer.f()
                    if (fragmentChanged || onClose === Composer.a.a) {
                        // The close handler is tied to the fragment and cached until a different
                        // fragment instance arrives.
                        onClose = FragmentCallbackLambda(1, fragment)
                        composer.G(onClose)
                    }
                    val close = onClose as () -> Unit
                    composer.F()
                    CloseBar(close, composer, 0)
                }
            }
            2 -> {
                val composer = rawComposer as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.v()) {
                    composer.A()
                } else {
                    composer.N(1478253286)
                    val action = captured as () -> Unit
                    // Unlike the other branches, this one checks the action with M() rather than
                    // l() before it re-wraps the action in CallbackWrapperLambda.
                    val actionChanged = composer.M(action)
                    var onClick = composer.f()
                    if (actionChanged || onClick === Composer.a.a) {
                        onClick = CallbackWrapperLambda(1, action)
                        composer.G(onClick)
                    }
                    val click = onClick as () -> Unit
                    composer.F()
                    rz.c(click, null, false, null, null, null, LabelSingletons.buttonLabel, composer, 805306368, 510)
                }
            }
            3 -> {
                val composer = rawComposer as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.v()) {
                    composer.A()
                } else {
                    // captured must be an OfflineState; the subtitle always comes from the fixed
                    // offline_status_me_learn_screen_subtitle resource.
                    OfflineStatusScreen(captured as OfflineState, 0, R.string.offline_status_me_learn_screen_subtitle, 0, 0,
                        composer, 0)
                }
            }
            else -> {
                val composer = rawComposer as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.v()) {
                    composer.A()
                } else {
                    (captured as ComposableLambda).p(composer, 0)
                }
            }
        }
        // Every variant, including the skipped path, returns Unit.
        return Unit
    }
}
