package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.internal.composableLambda as trackedLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.cache as runtimeCache

// The Compose runtime under the names this code uses for it: the Composer, its minified members
// (the compiler-output calls), and the composable lambda factories.

typealias Composer = androidx.compose.runtime.Composer
typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

/** `Composer.a.a` is Composer.Companion.Empty, the value a slot holds before anything is remembered. */
val androidx.compose.runtime.Composer.Companion.a: ComposerCompanion get() = ComposerCompanion
object ComposerCompanion { val a: Any = Composer.Empty }

fun Composer.N(key: Int) = startReplaceGroup(key)
fun Composer.F() = endReplaceGroup()
fun Composer.startGroup(key: Int) = startReplaceGroup(key)
fun Composer.endGroup() = endReplaceGroup()
fun Composer.e(key: Int) = startReplaceableGroup(key)
fun Composer.K() = endReplaceableGroup()
fun Composer.s(key: Int): Composer = startRestartGroup(key)
fun Composer.Y() = endRestartGroup()
/** The composer's own end of a group: a node's group when [isNode], else a replace group. */
fun Composer.W(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.A() = skipToGroupEnd()
fun Composer.skipToEnd() = skipToGroupEnd()
fun Composer.f(): Any? = rememberedValue()
fun Composer.G(value: Any?) = updateRememberedValue(value)
fun Composer.M(value: Any?) = changed(value)
fun Composer.hasChanged(value: Any?) = changed(value)
fun Composer.l(value: Any?) = changedInstance(value)
fun Composer.c(value: Boolean) = changed(value)
fun Composer.i(value: Int) = changed(value)
fun Composer.changedInt(value: Int) = changed(value)
fun Composer.g(value: Float) = changed(value)
fun Composer.v() = skipping
fun Composer.skipping() = skipping
fun Composer.isSkipping() = skipping
fun Composer.getSkipping() = skipping
fun Composer.o() = inserting
fun Composer.inserting() = inserting
fun Composer.isInserting() = inserting
fun Composer.getInserting() = inserting
val Composer.O get() = inserting
fun Composer.x() = applier
fun Composer.applier() = applier
fun Composer.getApplier() = applier
fun Composer.u() = startReusableNode()
fun <T> Composer.m(factory: () -> T) = createNode(factory)
fun Composer.E() = useNode()
fun Composer.L() = endNode()
fun Composer.H() = compoundKeyHash
val Composer.P get() = compoundKeyHash
fun Composer.compoundKeyHash() = compoundKeyHash
fun Composer.getCompoundKeyHash() = compoundKeyHash
fun Composer.compositeKeyHash() = compoundKeyHash
fun Composer.getCompositeKeyHash() = compoundKeyHash
fun Composer.currentKeyHash() = compoundKeyHash
fun Composer.D() = currentCompositionLocalMap
fun Composer.S() = currentCompositionLocalMap
fun Composer.localMap() = currentCompositionLocalMap
fun Composer.currentLocalMap() = currentCompositionLocalMap
fun Composer.currentLocals() = currentCompositionLocalMap
fun Composer.getCurrentLocals() = currentCompositionLocalMap
fun Composer.getCurrentLocalMap() = currentCompositionLocalMap
fun Composer.getCurrentCompositionLocalMap() = currentCompositionLocalMap
fun <T> Composer.z(local: CompositionLocal<T>): T = consume(local)

/** The block that restarts a recompose scope; the scope takes it through updateScope and does not give it back. */
var ScopeUpdateScope.d: (Composer, Int) -> Any?
    get() = throw UnsupportedOperationException("a recompose scope's block can only be set")
    @Suppress("UNCHECKED_CAST") set(block) = updateScope(block as (Composer, Int) -> Unit)
var ScopeUpdateScope.block by ScopeUpdateScope::d
var ScopeUpdateScope.updateBlock by ScopeUpdateScope::d
var ScopeUpdateScope.content by ScopeUpdateScope::d

inline fun <T> Composer.cache(invalid: Boolean, block: () -> T): T = runtimeCache(invalid, block)

/** A new composable lambda, not remembered: `ComposableLambda(key, tracked, block)`. */
fun ComposableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    composableLambdaInstance(key, tracked, block)

/** `(key, block, composer)`: the tracked composable lambda remembered in the composer's current group. */
object ComposableLambdas {
    fun composableLambda(key: Int, block: Any, composer: Composer) = trackedLambda(composer, key, true, block)
    fun rememberLambda(key: Int, block: Any, composer: Composer) = trackedLambda(composer, key, true, block)
    fun remember(key: Int, block: Any, composer: Composer) = trackedLambda(composer, key, true, block)
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer) = trackedLambda(composer, key, true, block)
    fun create(key: Int, block: Any, composer: Composer) = trackedLambda(composer, key, true, block)
    fun c(key: Int, block: Any, composer: Composer) = trackedLambda(composer, key, true, block)
}

fun updateChangedFlags(flags: Int) = ChangedBits.updateChangedFlags(flags)
fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any) = ComposableLambda(key, tracked, block)
fun composableLambda(key: Int, block: Any, composer: Composer) = trackedLambda(composer, key, true, block)
fun rememberLambda(key: Int, block: Any, composer: Composer) = trackedLambda(composer, key, true, block)
fun rememberComposableLambda(key: Int, block: Any, composer: Composer) = trackedLambda(composer, key, true, block)

/** A composable lambda invoked in compiled form: `p(composer, changed)`, or `d(p1, composer, changed)` with one parameter. */
fun ComposableLambda.p(composer: Composer, changed: Int) = invoke(composer, changed)
fun ComposableLambda.d(p1: Any?, composer: Composer, changed: Int) = invoke(p1, composer, changed)
