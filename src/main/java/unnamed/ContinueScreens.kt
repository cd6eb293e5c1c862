/*
 * Renders an explanation page with a continue action. ContinueScreen builds a scaffold whose close
 * icon calls onBackPressed, and gives it a content lambda that unpacks the screen data into
 * ContinueContent. ContinueContent passes six Int values and the continue callback to a themed
 * dialog body through TextContentLambda. Both functions open a restart group and fold per-argument
 * change checks into a dirty mask. They skip the body when nothing changed, then attach a restart
 * block built from the original arguments.
 */
package unnamed

import androidx.compose.ui.Modifier
import com.garvavia.diga.R

object ContinueScreens {
    @JvmStatic
    fun ContinueScreen(
        a: ExplanationSingleScreenData,
        onBackPressed: Function0<Unit>,
        onContinueClicked: Function0<Unit>,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer.startRestartGroup(-1364211726)
        val dirty = changed or (if (composerImpl.changed(a)) 4 else 2) or
            (if (composerImpl.changedInstance(onBackPressed)) 32 else 16) or
            (if (composerImpl.changedInstance(onContinueClicked)) 256 else 128)
        // The 0x93 mask keeps bit 0 and the low bit of each argument's pair. With changed = 0 and
        // no argument changed, dirty is 2 | 16 | 128 = 146, so the body can be skipped. A changed
        // onContinueClicked sets 256 instead of 128, which leaves 18 and forces the else branch.
        if ((dirty and 0x93) == 146 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            // The content lambda closes over a and onContinueClicked and ignores its padding
            // argument.
            val content = ComposableLambdas.rememberLambda(
                -2066624186,
                object : TernaryFunction<Any?, Any?, Any?, Any?> {
                    override fun invoke(padding: Any?, composerArg: Any?, changedArg: Any?): Any? {
                        val innerComposer = composerArg as Composer
                        val innerChanged = (changedArg as Number).toInt()
                        // The lambda applies the same rule to its own flags: bit 4 set and bit 0
                        // clear lets an idle composer jump to the group end.
                        if ((innerChanged and 0x11) == 16 && innerComposer.isSkipping()) {
                            innerComposer.skipToGroupEnd()
                        } else {
                            val data = a
                            val secondBody = data.secondBody
                            val continueAction = onContinueClicked
                            ContinueContent(
                                null, data.icon, data.title, data.firstSubtitle, data.firstBody,
                                data.secondSubtitle, secondBody, continueAction, innerComposer, 0
                            )
                        }
                        return Unit
                    }
                },
                composerImpl
            )
            // dirty shl 12 and 0x70000 moves the change bits of onBackPressed (bits 4 to 6, value
            // 16 or 32) up to bits 16 to 18, the slot the scaffold reads for that callback.
            ScreenScaffold.ResourceIconButton(
                a.screenTitle, null, true, 0L, R.drawable.ic_close, onBackPressed, null, null, null,
                content, composerImpl, dirty shl 12 and 0x70000 or 0x30006180, 458
            )
        }
        // A null scope gets no block; otherwise the block keeps changed, not dirty.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = ScreenRestartLambda(a, onBackPressed, onContinueClicked, changed, 2)
        }
    }

    @JvmStatic
    fun ContinueContent(
        modifier: Modifier.Companion?,
        icon: Int,
        title: Int,
        firstSubtitle: Int,
        firstBody: Int,
        secondSubtitle: Int,
        secondBody: Int,
        onContinueClicked: Function0<*>,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer.startRestartGroup(-1333725978)
        var modifier1 = modifier
        // The modifier slot is always marked 6. With changed = 0 and nothing changed, dirty is
        // 4793494, which the 0x492493 mask turns into 4793490, so the body can be skipped.
        val dirty = changed or 6 or (if (composerImpl.changed(icon)) 32 else 16) or
            (if (composerImpl.changed(title)) 256 else 128) or
            (if (composerImpl.changed(firstSubtitle)) 2048 else 1024) or
            (if (composerImpl.changed(firstBody)) 16384 else 8192) or
            (if (composerImpl.changed(secondSubtitle)) 131072 else 65536) or
            (if (composerImpl.changed(secondBody)) 1048576 else 524288) or
            (if (composerImpl.changedInstance(onContinueClicked)) 8388608 else 4194304)
        if ((dirty and 0x492493) == 4793490 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            // After a composed pass the restart block receives Modifier; after a skipped pass it
            // keeps the passed value.
            modifier1 = Modifier
            ThemedDialog.ThemedDialogContent(
                false,
                ComposableLambdas.rememberLambda(
                    1383211512,
                    TextContentLambda(
                        onContinueClicked,
                        icon,
                        title,
                        firstSubtitle,
                        firstBody,
                        secondSubtitle,
                        secondBody
                    ),
                    composerImpl
                ),
                composerImpl,
                48
            )
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = ContinueContentRestart(
                modifier1, icon, title, firstSubtitle, firstBody, secondSubtitle, secondBody,
                onContinueClicked, changed
            )
        }
    }
}
