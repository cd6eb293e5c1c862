/*
 * Supplies the composable content for one of two fragments, picked by kind. Each call gets a
 * Composer and an int flag, and it skips its group when the flag's low two bits equal 2 and the
 * composer is skipping. Kind 0 obtains RecipesViewModel from the local store owner, remembers one
 * callback per view-model action, draws RecipesScreen, starts two effects and installs a back
 * handler. Any other kind resolves PrescriptionConfirmationViewModel through a ViewModelLazy,
 * draws PrescriptionSuccessScreen and launches a side effect. Remembered values are rebuilt only
 * when a captured fragment or view model reports a change, or when no value is stored yet.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.garvavia.digaReprescription.ui.represcriptionSuccess.RePrescriptionSuccessFragment
import com.garvavia.discover.recipes.home.CategorizedRecipesFragment

// Compose content of the categorized recipes screen (kind 0) or the re-prescription success screen.
class FragmentContentLambda6(val kind: Int, val fragment: Fragment) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val r = p1 as Composer
                // Example: a flag of 2 gives 2 and 3 = 2, so a skipping composer jumps over the
                // whole screen; a flag of 3 gives 3, so the screen is composed.
                if (((p2 as Number).toInt() and 3) == 2 && r.skipping) {
                    r.skipToGroupEnd()
                } else {
                    // Group starts and ends must stay balanced: this group and the nested one
                    // below close together once the view model is loaded.
                    r.startReplaceableGroup(1890788296)
                    // A missing store owner ends composition with the exception below instead of
                    // falling back to another owner.
                    val qb: ViewModelStoreOwner? = LocalViewModelStoreOwner.getCurrent(r)
                    if (qb == null) throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

                    val j = ViewModelProviderHelper.rememberLifecycleOwner(qb, r)
                    r.startReplaceableGroup(1729797275)
                    val z: CreationExtras = when (qb) {
                        is androidx.lifecycle.HasDefaultViewModelProviderFactory -> qb.defaultViewModelCreationExtras
                        else -> CreationExtras.Empty
                    }
                    val qg = (ViewModelLoader.get(RecipesViewModel::class.java, qb, j, z, r)) as RecipesViewModel
                    r.endReplaceableGroup()
                    r.endReplaceableGroup()
                    // The state is read here on each recomposition, so RecipesScreen receives the
                    // latest pages and loading flag.
                    val value = qg.state.collectAsState(r).value
                    val a1 = value.pages

                    r.startReplaceGroup(1307075105)
                    // Every callback below follows this pattern: a new bound reference to qg is
                    // stored when qg differs from the last pass or nothing is stored yet;
                    // otherwise the stored one is reused.
                    var l = r.changed(qg)
                    var o2 = r.rememberedValue()
                    if (l || o2 == Composer.Empty) {
                        val g = RecipeSyncCallback(2, qg, RecipesViewModel::class.java, "onRecipePressed", "onRecipePressed(Lcom/garvavia/recipe/model/Recipe;Lcom/garvavia/recipe/model/RecipeCategory;)V", 0)
                        r.updateRememberedValue(g)
                        o2 = g
                    }
                    val gz = (o2) as Function2<Any?, Any?, Any?>
                    r.endReplaceGroup()

                    r.startReplaceGroup(1307077646)
                    l = r.changed(qg)
                    var o3 = r.rememberedValue()
                    if (l || o3 == Composer.Empty) {
                        val g = ReferenceAction(0, qg, RecipesViewModel::class.java, "onLoadMoreCategorizedRecipes", "onLoadMoreCategorizedRecipes()V", 0, 0)
                        r.updateRememberedValue(g)
                        o3 = g
                    }
                    val qz = (o3) as Function0<Unit>
                    r.endReplaceGroup()

                    r.startReplaceGroup(1307080260)
                    l = r.changed(qg)
                    var o4 = r.rememberedValue()
                    if (l || o4 == Composer.Empty) {
                        val g = UnaryReferenceAction(1, qg, RecipesViewModel::class.java, "onAllButtonPressed", "onAllButtonPressed(Lcom/garvavia/recipe/model/RecipeCategory;)V", 0, 0)
                        r.updateRememberedValue(g)
                        o4 = g
                    }
                    val sz = (o4) as Function1<Any?, Unit>
                    r.endReplaceGroup()

                    r.startReplaceGroup(1307082663)
                    l = r.changed(qg)
                    var o5 = r.rememberedValue()
                    if (l || o5 == Composer.Empty) {
                        val g = DirtGenerator(0, qg, RecipesViewModel::class.java, "onFilterButtonPressed", "onFilterButtonPressed()V", 0, 0)
                        r.updateRememberedValue(g)
                        o5 = g
                    }
                    val qz1 = (o5) as Function0<Unit>
                    r.endReplaceGroup()

                    r.startReplaceGroup(1307084961)
                    l = r.changed(qg)
                    var o6 = r.rememberedValue()
                    if (l || o6 == Composer.Empty) {
                        val g = BoundReferenceAction(0, qg, RecipesViewModel::class.java, "onSearchPressed", "onSearchPressed()V", 0, 0)
                        r.updateRememberedValue(g)
                        o6 = g
                    }
                    val qz2 = (o6) as Function0<Unit>
                    r.endReplaceGroup()

                    r.startReplaceGroup(1307087150)
                    l = r.changed(qg)
                    var o7 = r.rememberedValue()
                    if (l || o7 == Composer.Empty) {
                        // Binds the same onLoadMoreCategorizedRecipes method as the earlier
                        // load-more callback, but keeps its own remembered slot and fills a
                        // separate RecipesScreen argument.
                        val g = ReceiverReferenceAction(0, qg, RecipesViewModel::class.java, "onLoadMoreCategorizedRecipes", "onLoadMoreCategorizedRecipes()V", 0, 0)
                        r.updateRememberedValue(g)
                        o7 = g
                    }
                    val qz3 = (o7) as Function0<Unit>
                    r.endReplaceGroup()

                    r.startReplaceGroup(1307089599)
                    l = r.changed(qg)
                    var o8 = r.rememberedValue()
                    if (l || o8 == Composer.Empty) {
                        val g = MemberReferenceAction(0, qg, RecipesViewModel::class.java, "onBackPressed", "onBackPressed()V", 0, 0)
                        r.updateRememberedValue(g)
                        o8 = g
                    }
                    val qz4 = (o8) as Function0<Unit>
                    r.endReplaceGroup()

                    // Arguments are positional, so the callbacks must stay in this order to reach
                    // the matching screen slots.
                    RecipesScreen(a1, value.isLoading, gz, qz, sz, qz1, qz2, qz3, qz4, r, 0)
                    val a3 = kotlin.Unit
                    // This group stays open across both effects and the back-handler callback, and
                    // it is closed only after that callback is remembered.
                    r.startReplaceGroup(1307092231)
                    // Kind 0 requires a CategorizedRecipesFragment; any other fragment makes this
                    // cast throw ClassCastException.
                    val d = (fragment) as CategorizedRecipesFragment
                    // The non-short-circuit or runs both changed checks on every pass, and a new
                    // coroutine block is built if either the fragment or the view model changed.
                    val z1 = r.changed(d) or r.changed(qg)
                    var o9 = r.rememberedValue()
                    if (z1 || o9 == Composer.Empty) {
                        // Both effect blocks capture the fragment and view model and start with a
                        // null continuation.
                        o9 = CategorizedRecipesCoroutine(d, qg, null)
                        r.updateRememberedValue(o9)
                    }
                    EffectHandler.launchEffect(r, a3, (o9) as Function2<Any?, Any?, Any?>, r, 1307094466)
                    val z2 = r.changed(d) or r.changed(qg)
                    var o10 = r.rememberedValue()
                    if (z2 || o10 == Composer.Empty) {
                        o10 = CategorizedRecipesRefresh(d, qg, null)
                        r.updateRememberedValue(o10)
                    }
                    EffectHandler.launchEffect(r, a3, (o10) as Function2<Any?, Any?, Any?>, r, 1307096260)
                    // The back-handler callback depends only on the view model, so a change to the
                    // fragment alone keeps the stored callback.
                    l = r.changed(qg)
                    var o11 = r.rememberedValue()
                    if (l || o11 == Composer.Empty) {
                        o11 = ValueProvider4(1, qg)
                        r.updateRememberedValue(o11)
                    }
                    val qz5 = (o11) as Function0<Unit>
                    r.endReplaceGroup()
                    ModalSheetKt.ModalSheetBackHandler(false, qz5, r, 0, 1)
                }
                return Unit
            }
            else -> {
                val r2 = p1 as Composer
                // Same skip rule as the recipes branch: low bits equal to 2 plus a skipping
                // composer bypass the screen.
                if ((((p2 as Number).toInt()) and 3) == 2 && r2.skipping) {
                    r2.skipToGroupEnd()
                } else {
                    r2.startReplaceGroup(-1665163051)

                    // Any non-zero kind requires a RePrescriptionSuccessFragment; otherwise this
                    // cast throws.
                    val p = (fragment) as RePrescriptionSuccessFragment
                    val p0 = r2.changed(p)
                    var v = r2.rememberedValue()
                    if (p0 || v == Composer.Empty) {
                        val j = ValueProvider(5, p)
                        r2.updateRememberedValue(j)
                        v = j
                    }
                    val cs = (v) as Function0<Unit>
                    r2.endReplaceGroup()
                    ModalSheetKt.ModalSheetBackHandler(false, cs, r2, 0, 1)

                    // NONE skips locking, so this lazy must only be read from one thread; its
                    // initializer captures the fragment.
                    val py = lazy(LazyThreadSafetyMode.NONE, QueryFactory(1, ScrollFractionLambda(0, p)))

                    val ol = PrescriptionConfirmationViewModel::class
                    val cr = ViewModelFactoryLambda(1, py)
                    val h = LifecycleStateSource(py)
                    val i2 = ViewModelFactoryBinder(p, py)
                    // Following the ViewModelLazy constructor, cr supplies the store, i2 the
                    // factory and h the creation extras; cr and h both read py.
                    val f1 = ViewModelLazy(ol, cr, i2, h)
                    val value = (f1.value as PrescriptionConfirmationViewModel).state.collectAsState(r2).value
                    // ViewModelLazy caches the instance after the first read, so o2 is the same
                    // view model whose state was collected above.
                    val o2 = f1.value as PrescriptionConfirmationViewModel

                    r2.startReplaceGroup(-1665152561)
                    val l = r2.changed(o2)
                    var o3 = r2.rememberedValue()
                    if (l || o3 == Composer.Empty) {
                        // Uses the same callback class as the filter button in the recipes branch,
                        // bound here to onActionButtonClicked on o2.
                        o3 = DirtGenerator(0, o2, PrescriptionConfirmationViewModel::class.java, "onActionButtonClicked", "onActionButtonClicked()V", 0, 5)
                        r2.updateRememberedValue(o3)
                    }
                    val w = (o3) as Function0<Unit>
                    r2.endReplaceGroup()
                    PrescriptionSuccessScreen(value, w, r2, 0)

                    r2.startReplaceGroup(-1665149745)
                    // The side-effect block is rebuilt when the fragment or the ViewModelLazy
                    // object reports a change.
                    val z = r2.changed(p) or r2.changed(f1)
                    var o4 = r2.rememberedValue()
                    if (z || o4 == Composer.Empty) {
                        o4 = PrescriptionSuccessEffect(p, f1, null)
                        r2.updateRememberedValue(o4)
                    }
                    val gz = (o4) as Function2<Any?, Any?, Any?>
                    r2.endReplaceGroup()
                    SideEffectRunner.launch(r2, gz, kotlin.Unit)
                }
                return Unit
            }
        }
    }
}
