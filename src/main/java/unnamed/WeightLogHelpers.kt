/*
 * An instance returns one of three flag values, chosen by kind. The companion holds unrelated
 * helpers for screen density, the weight logging screen, scrolling, starting coroutines in place,
 * unwrapping responses and clamping roots. The helpers share no state except the mutable instance
 * field.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R
import retrofit2.HttpException
import unnamed.Response
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@java.lang.Deprecated
class WeightLogHelpers(val kind: Int) : ValueSupplier {

    // The kind selects which flag value is returned.
    override fun get(): Any? = when (kind) {
        // Each branch casts the supplier's result, so a supplier of another type throws
        // ClassCastException.
        11 -> (PrimaryFlagSource.supplier.get() as PrimaryFlags).value()
        // toInt keeps only the low 32 bits, so a long flag above Int.MAX_VALUE wraps around.
        12 -> (LongFlagSource.supplier.get() as LongFlags).longValue().toInt()
        else -> (DefaultFlagSource.supplier.get() as DefaultFlags).value()
    }

    /**
     * Always throws and never returns normally.
     */
    fun fail() {
        throw NullPointerException()
    }

    companion object {
        const val EMPTY_VALUE = 0
        const val EMPTY_FLAGS = 0

        @JvmField
        var instance: WeightLogHelpers? = null

        /**
         * The density comes from the display metrics and the font scale from the configuration.
         * When FontScalingTable has no entry for the scale, text scaling falls back to linear.
         */
        @JvmStatic
        fun createDensity(context: Context): ContextDensity {
            val fontScale = context.resources.configuration.fontScale
            return ContextDensity(
                context.resources.displayMetrics.density,
                fontScale,
                FontScalingTable.forScale(fontScale) ?: LinearFontScaling(fontScale)
            )
        }

        /**
         * The placeholder flag and both field values are read from viewState only on first
         * composition. The keyless remember calls keep them as they are when viewState changes
         * later, and nothing here writes them. Edits reach the caller only through
         * onMainValueUpdated and onSecondaryValueUpdated.
         */
        @Composable
        @JvmStatic
        fun LogWeightScreen(
            viewState: LogWeightViewState,
            inputEnabled: Boolean,
            onBackPressed: () -> Unit,
            onSaveClicked: () -> Unit,
            onDeleteClicked: () -> Unit,
            onDateTimeSelected: (ZonedDateTime) -> Unit,
            onMainValueUpdated: (String) -> Unit,
            onSecondaryValueUpdated: (String) -> Unit,
            onDeleteConfirmationDialogDismissed: () -> Unit,
            onDeleteConfirmed: () -> Unit,
            onUnsavedChangesDialogDismissed: () -> Unit,
            onUnsavedChangesDialogConfirmed: () -> Unit,
            logDateBound: LocalDate
        ) {
            val focusRequester = remember { InputFocus() }
            var showPlaceholder by remember { mutableStateOf(viewState.mainValue.isEmpty()) }
            var mainFieldValue by remember { mutableStateOf(viewState.mainValue) }
            var secondaryFieldValue by remember { mutableStateOf(viewState.secondaryValue) }

            WeightLogLayout(
                title = stringResource(R.string.log_weight),
                isUnsavingDialogShown = viewState.isUnsavedChangesDialogShown,
                isDeleteConfirmationDialogShown = viewState.isDeleteDialogShown,
                doAllowSave = viewState.showActionButton,
                saveButtonLabel = viewState.primaryButtonText,
                inputEnabled = inputEnabled,
                isDeleteEnabled = viewState.isDeleteEnabled,
                isDeleteShown = viewState.isDeleteShown,
                isOfflineWarningShown = viewState.isOfflineBannerShown,
                isSaving = viewState.showProgress,
                isThirdParty = viewState.isThirdParty,
                thirdPartyApp = viewState.thirdPartySource,
                onBackPressed = onBackPressed,
                onSaveClicked = onSaveClicked,
                onDeleteClicked = onDeleteClicked,
                onUnsavingDialogDismissed = onUnsavedChangesDialogDismissed,
                onUnsavingDialogConfirmed = onUnsavedChangesDialogConfirmed,
                onDeleteConfirmationDialogDismissed = onDeleteConfirmationDialogDismissed,
                onDeleteConfirmationDialogConfirmed = onDeleteConfirmed,
                content = {
                    WeightInputContent(
                        viewState = viewState,
                        onDateTimeSelected = onDateTimeSelected,
                        logDateBound = logDateBound,
                        focusRequester = focusRequester,
                        onMainValueUpdated = onMainValueUpdated,
                        onSecondaryValueUpdated = onSecondaryValueUpdated,
                        showPlaceholder = showPlaceholder,
                        mainFieldValue = mainFieldValue,
                        secondaryFieldValue = secondaryFieldValue
                    )
                }
            )
        }

        /**
         * Runs the animated block at Default priority and returns the distance the block stored in
         * the holder once target.scroll has returned.
         */
        @JvmStatic
        suspend fun animateScroll(target: ScrollableTarget, value: Float, animation: ScrollAnimation): Float {
            val consumed = FloatHolder()
            target.scroll(ScrollPriority.Default, AnimatedScrollBlock(value, animation, consumed, null))
            return consumed.value
        }

        /**
         * Works like animateScroll but scrolls by a fixed value instead of animating.
         */
        @JvmStatic
        suspend fun scrollByAmount(area: ScrollableArea, value: Float): Float {
            val consumed = FloatHolder()
            area.scroll(ScrollPriority.Default, ScrollByBlock(consumed, value, null))
            return consumed.value
        }

        // Starts the block in the current thread and returns its result, or the suspension marker.
        @JvmStatic
        fun runUndispatched(coroutine: ScopedJob, receiver: ScopedJob, block: (Any?, Any?) -> Any?): Any? {
            // A throw from the block is wrapped as a FailedResult, so the job completes with the
            // failure before it is rethrown below.
            val result = try {
                block(receiver, coroutine)
            } catch (e: Throwable) {
                FailedResult(e, false)
            }
            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            val state = coroutine.completeWithState(result)
            // WAITING_CHILDREN means children are still running, so the caller is told to suspend
            // instead of getting a value.
            if (state === JobStates.WAITING_CHILDREN) return COROUTINE_SUSPENDED
            if (state is FailedResult) throw state.cause
            return JobStates.unbox(state)
        }

        @JvmStatic
        fun <T : Any> Response<T>.bodyOrThrow(): T {
            if (isSuccessful) {
                val body = body()
                if (body != null) return body
            }
            throw HttpException(this)
        }

        @JvmStatic
        fun Response<*>.throwIfUnsuccessful() {
            if (!isSuccessful) {
                throw HttpException(this)
            }
        }

        // Snaps values slightly outside [0, 1] onto the range, stores NaN for the rest
        // and returns 1 when a valid value was stored.
        @JvmStatic
        fun storeUnitRoot(value: Float, roots: FloatArray, index: Int): Int {
            // For example, -5e-7 snaps to 0 and returns 1, -1e-6 becomes NaN and returns 0,
            // 1.0000005 snaps to 1, and 0.5 is stored unchanged. A NaN input fails both
            // comparisons, so it is stored as NaN and returns 0.
            var result = value
            if (result < 0f) {
                result = if (result >= -8.34465e-07f) 0f else Float.NaN
            } else if (result > 1f) {
                result = if (result <= 1.0000008f) 1f else Float.NaN
            }
            roots[index] = result
            return if (result.isNaN()) 0 else 1
        }
    }
}
