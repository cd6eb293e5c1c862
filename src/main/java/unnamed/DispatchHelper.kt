/*
 * Gathers several helpers: a Compose screen for logging steps, a Compose scroll modifier with
 * overscroll, a null check for provided values, a shared-flow factory, a mapping from a stored
 * reaction to a response, and instance methods that supply a flag value, read a notification
 * intent and write logs under the FirebaseCrashlytics tag. The composable functions pack
 * per-argument change flags into ints, skip their body when nothing changed, and keep derived
 * objects in the composer's remembered slots so later recompositions reuse them. Instances differ
 * only by kind, which get uses to pick a flag source.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.garvavia.chat.model.ChatMessageReactionResponse
import com.garvavia.database.entity.ReactionEntity
import com.garvavia.diga.R
import java.time.LocalDate
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@ClassMarker
class DispatchHelper(val kind: Int) : ValueSupplier, PublicTypeAdapter {

    companion object {
        /**
         * NONE and UNSET are both 0; the two shared instances use kinds 1 and 2, and both of those
         * make get read the default flag source.
         */
        const val NONE = 0

        @JvmField
        val UNSET = 0

        @JvmField
        val FIRST_INSTANCE = DispatchHelper(1)

        @JvmField
        val SECOND_INSTANCE = DispatchHelper(2)

        @JvmStatic
        fun stepsLogScreen(
            viewState: StepsLogViewState,
            onDateTimeSelected: ResultCallback,
            onSetSteps: ResultCallback,
            onBackPressed: ActionCallback,
            onSaveClicked: ActionCallback,
            onDeleteClicked: ActionCallback,
            onUnsavedChangesDialogDismissed: ActionCallback,
            onUnsavedChangesDialogConfirmed: ActionCallback,
            onDeleteDialogDismissed: ActionCallback,
            onDeleteDialogConfirmed: ActionCallback,
            logDateBound: LocalDate,
            composer: Composer,
            changed: Int
        ) {
            val group = composer.startRestartGroup(-1923765031)
            // Each argument gets a three-bit group starting at bit 1, from viewState at bits 1–3
            // up to onDeleteDialogConfirmed at bits 28–30; 4 in a group means changed and 2 means
            // unchanged, ORed onto the caller's flags.
            val dirty = changed or (if (group.changed(viewState)) 4 else 2) or
                (if (group.changed(onDateTimeSelected)) 32 else 16) or
                (if (group.changed(onSetSteps)) 256 else 128) or
                (if (group.changed(onBackPressed)) 2048 else 1024) or
                (if (group.changed(onSaveClicked)) 16384 else 8192) or
                (if (group.changed(onDeleteClicked)) 131072 else 65536) or
                (if (group.changed(onUnsavedChangesDialogDismissed)) 1048576 else 524288) or
                (if (group.changed(onUnsavedChangesDialogConfirmed)) 8388608 else 4194304) or
                (if (group.changed(onDeleteDialogDismissed)) 67108864 else 33554432) or
                (if (group.changed(onDeleteDialogConfirmed)) 536870912 else 268435456)
            // logDateBound, the eleventh argument, no longer fits in the 31 usable bits, so its
            // flags go in a separate word.
            val dateDirty = if (!group.changed(logDateBound)) 2 else 4
            // skip when no argument changed since the last composition
            if ((dirty and 0x12492493) == 306783378 && (dateDirty and 3) == 2 && group.skipping()) {
                group.skipToGroupEnd()
            } else {
                val inputs = arrayOf<Any>()
                group.startReplaceGroup(-1696638177)
                // The initializer lambda is rebuilt only when viewState changes or the slot is
                // still empty; otherwise the remembered one is reused.
                val viewStateChanged = group.changed(viewState)
                var remembered = group.rememberedValue()
                if (viewStateChanged || remembered === Composer.Markers.EMPTY) {
                    remembered = StateLambda(2, viewState)
                    group.updateRememberedValue(remembered)
                }
                val initializer = remembered as ActionCallback
                group.end(false)
                // stepsState comes from that initializer and is handed to the content lambda
                // together with onSetSteps.
                val stepsState = Saveables.remember(inputs, null, initializer, group, 0, 6) as MutableState<*>
                val title = StringResources.get(group, R.string.activity_main_screen_steps_label)
                val content = ComposableLambdas.create(
                    -1691029782,
                    StepsLogContent(viewState, onDateTimeSelected, logDateBound, stepsState, onSetSteps),
                    group
                )
                // After the shift each mask picks one argument's group; for example 0x380 keeps
                // bits 7–9, where onBackPressed's bits 10–12 now sit.
                val shifted = dirty shr 3
                val subtitle = viewState.subtitle
                LogEditorScreen.show(
                    title, viewState.isSaveEnabled, viewState.isDeleteVisible, false, 0, viewState.isLoading,
                    viewState.showUnsavedChangesDialog, viewState.showDeleteDialog, viewState.isSaving,
                    viewState.isDeleting, viewState.hasError, subtitle,
                    onBackPressed, onSaveClicked, onDeleteClicked, onUnsavedChangesDialogDismissed,
                    onUnsavedChangesDialogConfirmed, onDeleteDialogDismissed, onDeleteDialogConfirmed, content,
                    group, 0,
                    (shifted and 0x380) or 0x30000000 or (shifted and 0x1c00) or (0xe000 and shifted) or
                        (0x70000 and shifted) or (0x380000 and shifted) or (0x1c00000 and shifted) or
                        (shifted and 0xe000000),
                    24
                )
            }
            // When a restart scope is returned, its block reruns this function with the same
            // arguments and the caller's original changed flags.
            val scope = group.endRestartGroup()
            if (scope != null) {
                scope.block = StepsLogRestart(
                    viewState, onDateTimeSelected, onSetSteps, onBackPressed, onSaveClicked, onDeleteClicked,
                    onUnsavedChangesDialogDismissed, onUnsavedChangesDialogConfirmed, onDeleteDialogDismissed,
                    onDeleteDialogConfirmed, logDateBound, changed
                )
            }
        }

        @JvmStatic
        fun requireProvided(value: Any?) {
            // A null value is rejected with a NullPointerException; any non-null value returns
            // without effect.
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun bufferedFlow(mask: Int, onBufferOverflow: OverflowPolicy?): SharedStream {
            var overflow = onBufferOverflow
            // Bit 4 of the mask forces DROP_OLDEST; with the bit clear the given policy is used,
            // and a null one then fails at the non-null assertion.
            if ((mask and 4) != 0) {
                overflow = OverflowPolicy.DROP_OLDEST
            }
            return Streams.create(0, 3, overflow!!)
        }

        @JvmStatic
        fun areEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun scrollableWithOverscroll(
            modifier: Modifier,
            state: ScrollableTarget,
            orientation: ScrollOrientation,
            enabled: Boolean,
            flingSpec: FlingSpec?,
            interactions: InteractionTracker?,
            viewportSpec: ViewportSpec?,
            composer: Composer,
            mask: Int
        ): Modifier {
            // Bit 0x40 of the mask replaces the passed viewportSpec with null.
            val spec = if ((mask and 0x40) != 0) null else viewportSpec
            val context = composer.consume(AndroidCompositionLocals_androidKt.b_3) as Context
            val config = composer.consume(OverscrollLocals.config) as OverscrollConfig?
            val overscroll: OverscrollHandler
            // Without an overscroll configuration the handler is a no-op, and the empty replace
            // group keeps the group structure of both branches alike.
            if (config != null) {
                composer.startReplaceGroup(1586021609)
                val inputsChanged = composer.changedInstance(context) or composer.changedInstance(config)
                var remembered = composer.rememberedValue()
                // The context-based handler is rebuilt only when the context or configuration
                // instance changes.
                if (inputsChanged || remembered === Composer.Markers.EMPTY) {
                    remembered = ContextOverscrollHandler(context, config)
                    composer.updateRememberedValue(remembered)
                }
                overscroll = remembered as ContextOverscrollHandler
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1586120933)
                composer.endReplaceGroup()
                overscroll = NoOpOverscroll.INSTANCE
            }
            val edgeSize = OverscrollClips.edgeSize
            val vertical = ScrollOrientation.Vertical
            return androidx.compose.foundation.gestures.i.b(
                modifier.p(if (orientation == vertical) OverscrollClips.verticalClip else OverscrollClips.horizontalClip)
                    .p(overscroll.effectModifier()),
                state,
                orientation,
                overscroll,
                enabled,
                (composer.consume(UiLocals.layoutDirection) as WritingDirection) != WritingDirection.Rtl || orientation == vertical,
                flingSpec,
                interactions,
                spec
            )
        }

        @JvmStatic
        fun ReactionEntity.toReactionResponse(): ChatMessageReactionResponse {
            return ChatMessageReactionResponse(reaction, userId)
        }
    }

    /** Returns the flag value chosen by [kind]. */
    override fun get(): Any? {
        // Only kind 12 reads the primary flag source; FIRST_INSTANCE (1), SECOND_INSTANCE (2) and
        // every other kind read the default one.
        return when (kind) {
            12 -> (PrimaryFlagSource.supplier.get() as PrimaryFlags).current()
            else -> (DefaultFlagSource.supplier.get() as DefaultFlags).current()
        }
    }

    /**
     * Reads the notification intent stored under "notification_data" in the bundle.
     *
     * @return the wrapped intent, or null if the bundle holds none.
     */
    override fun parseNotification(analyticsEvent: AsyncOutcome): Any? {
        // The cast throws ClassCastException when the arguments are not a Bundle; a missing entry
        // yields null through the safe call.
        return (analyticsEvent.arguments() as Bundle).getParcelable<Intent>("notification_data")?.let { NotificationPayload(it) }
    }

    /** Logs the message at DEBUG level when that level is loggable. */
    fun logDebug(message: String) {
        // 3 is Log.DEBUG, below INFO, so this logs only when the tag is enabled at that level.
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    /** Logs the message at VERBOSE level when that level is loggable. */
    fun logVerbose(message: String) {
        // 2 is Log.VERBOSE, the lowest level, so it needs the tag enabled as well.
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    /** Logs the message at WARN level when that level is loggable. */
    fun logWarning(message: String, exception: Exception?) {
        // 5 is Log.WARN, at least 4 (INFO), so isLoggable is true and the warning is always
        // written.
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, exception)
        }
    }

    /** INFO and higher levels are always loggable; lower ones follow the tag's setting. */
    fun isLoggable(targetver: Int) = targetver >= 4 || Log.isLoggable("FirebaseCrashlytics", targetver)
}
