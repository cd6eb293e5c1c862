/*
 * Shows a dialog where a number is picked with NumberPicker and then saved or cancelled. The
 * picked value lives in selectedValue, which Nw0.o returns when given InitialValueLambda. The
 * picker's change callback (UpdateValueLambda) and the save click (ConfirmValueLambda, built from
 * onConfirm) both hold that same object. Cancel and dismissal both go to onDismiss, and the
 * description text sits above the picker. Callbacks are stored in the composer and rebuilt only
 * when their inputs change.
 */
package unnamed

import com.garvavia.diga.R
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Typography
import androidx.compose.ui.Modifier

fun NumberPickerDialog(
    description: String,
    currentValue: Int,
    maxValue: Int,
    onConfirm: Function1<in Int, zx2>,
    onDismiss: Function0<zx2>,
    composer: Composer,
    changed: Int
) {
    val startedComposer = composer.s(515141192)
    // Each argument adds one of two values to its own three-bit slot, the larger one when its
    // check returns true: description 4 or 2, currentValue 32 or 16, maxValue 256 or 128,
    // onConfirm 2048 or 1024, and onDismiss 16384 or 8192.
    val dirty = changed or (if (startedComposer.M(description)) 4 else 2) or
        (if (startedComposer.i(currentValue)) 32 else 16) or
        (if (startedComposer.i(maxValue)) 256 else 128) or
        (if (startedComposer.l(onConfirm)) 2048 else 1024) or
        (if (startedComposer.l(onDismiss)) 16384 else 8192)
    // 0x2493 keeps value 1 plus the lower value of each slot. With changed 0 and every check
    // false, dirty is 2+16+128+1024+8192 = 9362, which matches, so A() runs when v() is also true
    // and no dialog is built on this pass.
    if ((dirty and 0x2493) == 9362 && startedComposer.v()) {
        startedComposer.A()
    } else {
        val inputs = arrayOfNulls<Any>(0)
        startedComposer.N(-1463208110)
        // InitialValueLambda is created only when f() returns the Composer.a.a marker, and it is
        // then stored through G, so later passes reuse the stored lambda.
        var initial = startedComposer.f()
        if (initial == Composer.a.a) {
            initial = InitialValueLambda()
            startedComposer.G(initial)
        }
        val init = initial as Function0<*>
        startedComposer.W(false)
        val selectedValue = Nw0.o(inputs, null, init, startedComposer, 3072, 6) as Ks1<Int>
        val modifier = Modifier.a.a
        val background = Ug.b(startedComposer.z(PN.a_4) as ON)
        val shape = U02.a(12)
        val rectangleShape = ka2.a
        val dialogModifier = androidx.compose.foundation.a.b(modifier, background, shape)
        // onDismiss is z8.a's first argument, so its flags are moved from its slot (4096 to 16384)
        // down to the first slot with dirty shr 12 and 0xe. An unchanged onDismiss gives 8192,
        // which becomes 2 before 0x1b0c30 is added.
        z8.a(onDismiss, ComposableLambdas.c(-1459876208, object : Function2<Any?, Any?, Any?> {
            override fun p(receiver: Any?, flags: Any?): Any? {
                val innerComposer = receiver as Composer
                if (((flags as Number).toInt() and 3) == 2 && innerComposer.v()) {
                    innerComposer.A()
                } else {
                    val buttonModifier = androidx.compose.ui.platform.e.a(Modifier.a.a, "confirm_button")
                    val label = pJ0.h(innerComposer, R.string.save)
                    innerComposer.N(150835443)
                    val confirm = onConfirm
                    val confirmChanged = innerComposer.M(confirm)
                    val state = selectedValue
                    val anyChanged = confirmChanged or innerComposer.M(state)
                    var click = innerComposer.f()
                    // A new ConfirmValueLambda is built when M reports a difference for onConfirm
                    // or selectedValue, or when nothing is stored yet. Otherwise the stored one is
                    // reused.
                    if (anyChanged || click == Composer.a.a) {
                        click = ConfirmValueLambda(confirm, state, 0)
                        innerComposer.G(click)
                    }
                    val onClick = click as Function0<*>
                    innerComposer.F()
                    Buttons.TextButton(buttonModifier, null, null, label, 0, false, 0L, null, onClick, innerComposer, 6, 246)
                }
                return zx2.a
            }
        }, startedComposer), dialogModifier, ComposableLambdas.c(-1894381806, object : Function2<Any?, Any?, Any?> {
            override fun p(receiver: Any?, flags: Any?): Any? {
                val innerComposer = receiver as Composer
                if (((flags as Number).toInt() and 3) == 2 && innerComposer.v()) {
                    innerComposer.A()
                } else {
                    Buttons.TextButton(
                        androidx.compose.ui.platform.e.a(Modifier.a.a, "discard_button"), null, null,
                        pJ0.h(innerComposer, R.string.cancel), 0, false, 0L, null, onDismiss, innerComposer, 6, 246
                    )
                }
                return zx2.a
            }
        }, startedComposer), null, ConfirmDialogLambdas.title, ComposableLambdas.c(-398656555, object : Function2<Any?, Any?, Any?> {
            override fun p(receiver: Any?, flags: Any?): Any? {
                val innerComposer = receiver as Composer
                if (((flags as Number).toInt() and 3) == 2 && innerComposer.v()) {
                    innerComposer.A()
                } else {
                    val columnModifier = Modifier.a.a
                    val measurePolicy = QN.a(Arrangement.c, Alignment.a.m, innerComposer, 0)
                    val keyHash = innerComposer.H()
                    val localMap = innerComposer.D()
                    val materialized = androidx.compose.ui.c.c(innerComposer, columnModifier)
                    val nodeFactory = aR.a.b_3
                    // If x() returns null, LF2.g() runs and a NullPointerException is thrown, so
                    // the column below is never built in that case.
                    if (innerComposer.x() == null) {
                        LF2.g()
                        throw NullPointerException()
                    }
                    innerComposer.u()
                    if (innerComposer.o()) {
                        innerComposer.m(nodeFactory)
                    } else {
                        innerComposer.E()
                    }
                    sy2.l(innerComposer, aR.a.g_2, measurePolicy)
                    sy2.l(innerComposer, aR.a.f_2, localMap)
                    val setKeyHash = aR.a.j
                    if (innerComposer.o() || innerComposer.f() != keyHash) {
                        CompositeKeyHashUpdater.apply(keyHash, innerComposer, keyHash, setKeyHash)
                    }
                    sy2.l(innerComposer, aR.a.d_3, materialized)
                    val textModifier = androidx.compose.foundation.layout.h.d(
                        androidx.compose.ui.platform.e.a(columnModifier, "description"), 1.0f
                    )
                    val textStyle = (innerComposer.z(Ew2.b) as Typography).i
                    val textAlign = rp2(3)
                    hr2.b(description, textModifier, 0L, 0L, 0L, textAlign, 0L, 0, false, 0, 0, textStyle, innerComposer, 48, 0, 65020)
                    qj.g(innerComposer, androidx.compose.foundation.layout.h.e(columnModifier, 36f))
                    innerComposer.N(-441169812)
                    val state = selectedValue
                    val stateChanged = innerComposer.M(state)
                    var change = innerComposer.f()
                    // Uses the same caching as the save click: UpdateValueLambda is rebuilt only
                    // when selectedValue differs or nothing is stored yet.
                    if (stateChanged || change == Composer.a.a) {
                        change = UpdateValueLambda(0, state)
                        innerComposer.G(change)
                    }
                    val onValueChange = change as Function1<*, *>
                    innerComposer.F()
                    // The picker is given currentValue, 0 and maxValue, not selectedValue. Its
                    // changes reach selectedValue only through onValueChange.
                    NumberPicker.Picker(null, currentValue, 0, maxValue, 0, null, false, onValueChange, innerComposer, 0, 117)
                    innerComposer.L()
                }
                return zx2.a
            }
        }, startedComposer), null, 0L, 0L, 0L, 0L, 0.0f, null, startedComposer, dirty shr 12 and 0xe or 0x1b0c30, 16272)
    }
    // Y() may return null, and then nothing is stored. Otherwise d gets a ConfirmDialog holding
    // this call's arguments and the original changed.
    val scope = startedComposer.Y()
    if (scope != null) {
        scope.d = ConfirmDialog(description, currentValue, maxValue, onConfirm, onDismiss, changed)
    }
}
