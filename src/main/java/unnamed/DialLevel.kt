/*
 * Composes a dial for a CompassLevel. It stacks level and timer semantics on a fixed Modifier and
 * sets up a TimerState built from the current Density, a ResetCoordinator, a ResetJob and two
 * MutableStates. It then lays out DialContent with a DialMeasurePolicy. The measure policy, the
 * reset action and the content receive the same resetHold, resetJob, resetCooldown or coroutine
 * instances, so a write made through one is seen by the others. After either branch, the scope
 * returned by Y() gets a DialLevelRestart built from currentModifier, level and the original
 * changed flags.
 */
package unnamed

import androidx.compose.ui.Modifier

/**
 * "Dial" タグを付けたダイヤル表示を構成する。
 *
 * @param modifier 呼び出し元の [Modifier]（常に既定の [Modifier] に置き換えられる）
 * @param level 表示するレベル
 */
@Suppress("UNCHECKED_CAST")
fun DialLevel(
    modifier: Modifier?,
    level: CompassLevel,
    composer: Composer,
    changed: Int,
) {
    var currentModifier = modifier
    val restartComposer = composer.s(345064952)
    // Bits 2 and 4 are forced on. When changed has neither 16 nor 32, M(level) picks one of them:
    // true adds 32 and false adds 16.
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.M(level)) 32 else 16
    }
    // Example: changed 0 with M(level) false gives dirty 22, and 22 and 0x13 is 18, so the skip
    // test applies. With M(level) true, dirty is 38, which masks to 2, and the dial is built. If
    // changed has bit 1 set, the masked value is odd and never equals 18.
    if ((dirty and 0x13) == 18 && restartComposer.v()) {
        restartComposer.A()
    } else {
        // From here on currentModifier is Modifier, so the restart block receives Modifier after
        // this branch but the caller's value after the skip branch.
        currentModifier = Modifier
        val semanticModifier =
            androidx.compose.ui.platform.e.a(androidx.compose.foundation.layout.h.e(currentModifier, 25f), "Dial")
        restartComposer.N(-892435008)
        // With dirty 38 from the example above, 38 and 0x70 is 32, so LevelSemantics is rebuilt
        // for the new level. With dirty 22 the masked value is 16, and the value from f() is
        // reused unless it is Composer.a.a.
        val levelChanged = (dirty and 0x70) == 32
        var levelSemantics = restartComposer.f()
        val empty = Composer.a.a
        if (levelChanged || levelSemantics === empty) {
            levelSemantics = LevelSemantics(1, level)
            restartComposer.G(levelSemantics)
        }
        restartComposer.W(false)
        val levelModifier = SemanticsModifiers.semantics(levelSemantics as Function1<*, *>, semanticModifier, false)
        restartComposer.N(-1003410150)
        restartComposer.N(212064437)
        restartComposer.W(false)

        // TimerState takes the Density read on the pass where f() returned Composer.a.a; only that
        // check guards it, so a later change in localDensity does not rebuild it.
        val density = restartComposer.z(CompositionLocals.localDensity) as Density
        var motionValue = restartComposer.f()
        if (motionValue === empty) {
            motionValue = TimerState(density)
            restartComposer.G(motionValue)
        }
        val motion = motionValue as TimerState

        var coroutineValue = restartComposer.f()
        if (coroutineValue === empty) {
            coroutineValue = ResetCoordinator()
            restartComposer.G(coroutineValue)
        }
        val coroutine = coroutineValue as ResetCoordinator

        var resetHoldValue = restartComposer.f()
        if (resetHoldValue === empty) {
            // resetHold starts false and is handed to both DialMeasurePolicy and ResetAction.
            resetHoldValue = StateFactory.mutableStateOf(false, StatePolicies.structuralEquality)
            restartComposer.G(resetHoldValue)
        }
        val resetHold = resetHoldValue as MutableState<Boolean>

        var resetJobValue = restartComposer.f()
        if (resetJobValue === empty) {
            // ResetJob wraps the same ResetCoordinator that DialContent receives, so both act
            // through one coordinator.
            resetJobValue = ResetJob(coroutine)
            restartComposer.G(resetJobValue)
        }
        val resetJob = resetJobValue as ResetJob

        var resetCooldownValue = restartComposer.f()
        if (resetCooldownValue === empty) {
            // Holds Unit, so it carries no data of its own; its only effect comes through writes
            // under Policies.neverEqual.
            resetCooldownValue = StateFactory.mutableStateOf(Unit, Policies.neverEqual)
            restartComposer.G(resetCooldownValue)
        }
        val resetCooldown = resetCooldownValue as MutableState<Unit>

        // Non-short-circuit: both change checks must be recorded
        val policyChanged = restartComposer.l(motion) or restartComposer.i(257)
        var measurePolicyValue = restartComposer.f()
        if (policyChanged || measurePolicyValue === empty) {
            // Rebuilt whenever policyChanged is true, capturing the current motion together with
            // resetCooldown, resetJob and resetHold.
            measurePolicyValue = DialMeasurePolicy(resetCooldown, motion, resetJob, resetHold)
            restartComposer.G(measurePolicyValue)
        }
        val measurePolicy = measurePolicyValue as LayoutPolicy

        var resetActionValue = restartComposer.f()
        if (resetActionValue === empty) {
            // Created only when f() returns Composer.a.a, and it closes over resetHold and
            // resetJob; DialContent receives this same object as resetAction.
            resetActionValue = ResetAction(resetHold, 2, resetJob)
            restartComposer.G(resetActionValue)
        }
        val resetAction = resetActionValue as Function0<*>

        val motionChanged = restartComposer.l(motion)
        var motionSemantics = restartComposer.f()
        if (motionChanged || motionSemantics === empty) {
            motionSemantics = TimerSemantics(2, motion)
            restartComposer.G(motionSemantics)
        }
        // Timer semantics wrap levelModifier, which already carries the level semantics, so the
        // laid-out node has both.
        Layouts.layout(
            SemanticsModifiers.semantics(motionSemantics as Function1<*, *>, levelModifier, false),
            ComposableLambdas.rememberLambda(
                1200550679,
                DialContent(resetCooldown, coroutine, resetAction, level),
                restartComposer,
            ),
            measurePolicy,
            restartComposer,
            48,
        )
        restartComposer.W(false)
    }
    val scope = restartComposer.Y()
    if (scope != null) {
        scope.block = DialLevelRestart(currentModifier, level, changed)
    }
}
