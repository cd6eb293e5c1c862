/*
 * Renders one of four fragment screens in Compose, chosen by compressedSize: 0 for a
 * DataExportFragment, 1 for an ActivityDetailsFragment, 2 for a ProgressFragment and any other
 * value for a UserImageFragment, each cast from isReduced. The data export, progress and user
 * image screens are wrapped in AppUtils.ThemedDialogContent around a remembered
 * FragmentContentLambda. The activity details screen is built here from two view model states and
 * twelve remembered callbacks. The details and progress branches also remember effect blocks bound
 * to the fragment and launch them with Unit as key.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.fragment.app.Fragment
import com.garvavia.feature.data_export.DataExportFragment
import com.garvavia.ui.progress.ProgressFragment
import com.garvavia.ui.userImage.UserImageFragment

// Compose content of several fragments; compressedSize selects which fragment is rendered.
class FragmentContentLambda3(private val compressedSize: Int, private val isReduced: Fragment) :
    Function2<Composer, Int, Unit> {

    /**
     * Every branch first skips its body when the low two bits of changed equal 2 and the composer
     * allows skipping: changed = 2 or 6 gives 2 and may skip, while changed = 3 gives 3 and always
     * runs the body.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Any value other than 0, 1 or 2, negative ones included, takes the else branch and
        // renders the user image screen.
        when (compressedSize) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // isReduced must be a DataExportFragment here or the cast throws
                    // ClassCastException; FragmentContentLambda gets index 0 here, 2 for progress
                    // and 3 for the user image, so its numbering differs from this class's else
                    // case.
                    AppUtils.ThemedDialogContent(
                        false,
                        ComposableLambdas.rememberLambda(
                            1870960421,
                            FragmentContentLambda(0, isReduced as DataExportFragment),
                            composer
                        ),
                        composer,
                        48
                    )
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Casting fails with ClassCastException unless isReduced is an
                    // ActivityDetailsFragment; this one fragment reference is captured by every
                    // callback and effect below.
                    val fragment = isReduced as ActivityDetailsFragment
                    // dateTime and the other entry fields come from the details view model's
                    // current data, while the date passed last to Content comes from the date view
                    // model.
                    val detailsState = StateCollector.collect(fragment.viewModel.state, composer).value.data
                    val dateState = StateCollector.collect(fragment.dateViewModel.state, composer).value.data
                    val dateTime = detailsState.dateTime
                    val date = dateState.date

                    // Each replace group remembers one callback: it is rebuilt only when
                    // changedInstance sees a different fragment object than in the last
                    // composition, or when the slot still holds Composer.Empty on first
                    // composition; otherwise the same lambda object is reused, so Content receives
                    // identical callbacks across recompositions. If a different fragment instance
                    // is passed in, every callback is rebuilt around it.
                    composer.startReplaceGroup(-1539609983)
                    val dateClickChanged = composer.changedInstance(fragment)
                    var dateClickValue: Any? = composer.rememberedValue()
                    if (dateClickChanged || dateClickValue == Composer.Empty) {
                        dateClickValue = DateClickAction(3, fragment)
                        composer.updateRememberedValue(dateClickValue)
                    }
                    val onDateClick = dateClickValue as () -> Unit
                    composer.endReplaceGroup()

                    // Remembered values are read back in the order they were stored, so these
                    // groups must run in the same order on every composition, and a new callback
                    // needs its own group and key.
                    composer.startReplaceGroup(-1539607967)
                    val timeClickChanged = composer.changedInstance(fragment)
                    var timeClickValue: Any? = composer.rememberedValue()
                    if (timeClickChanged || timeClickValue == Composer.Empty) {
                        timeClickValue = TimeClickAction(4, fragment)
                        composer.updateRememberedValue(timeClickValue)
                    }
                    val onTimeClick = timeClickValue as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1539605885)
                    val typeClickChanged = composer.changedInstance(fragment)
                    var typeClickValue: Any? = composer.rememberedValue()
                    if (typeClickChanged || typeClickValue == Composer.Empty) {
                        typeClickValue = TypeClickAction(3, fragment)
                        composer.updateRememberedValue(typeClickValue)
                    }
                    val onTypeClick = typeClickValue as () -> Unit
                    composer.endReplaceGroup()

                    // The duration, intensity, steps, stride length and distance callbacks take
                    // the entered text as a String, unlike the no-argument click callbacks around
                    // them.
                    composer.startReplaceGroup(-1539603640)
                    val durationChanged = composer.changedInstance(fragment)
                    var durationValue: Any? = composer.rememberedValue()
                    if (durationChanged || durationValue == Composer.Empty) {
                        durationValue = DurationChangeAction(1, fragment)
                        composer.updateRememberedValue(durationValue)
                    }
                    val onDurationChange = durationValue as (String) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1539601306)
                    val intensityChanged = composer.changedInstance(fragment)
                    var intensityValue: Any? = composer.rememberedValue()
                    if (intensityChanged || intensityValue == Composer.Empty) {
                        intensityValue = IntensityChangeAction(1, fragment)
                        composer.updateRememberedValue(intensityValue)
                    }
                    val onIntensityChange = intensityValue as (String) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1539598968)
                    val stepsChanged = composer.changedInstance(fragment)
                    var stepsValue: Any? = composer.rememberedValue()
                    if (stepsChanged || stepsValue == Composer.Empty) {
                        stepsValue = StepsChangeAction(2, fragment)
                        composer.updateRememberedValue(stepsValue)
                    }
                    val onStepsChange = stepsValue as (String) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1539596733)
                    val strideLengthChanged = composer.changedInstance(fragment)
                    var strideLengthValue: Any? = composer.rememberedValue()
                    if (strideLengthChanged || strideLengthValue == Composer.Empty) {
                        strideLengthValue = StrideLengthChangeAction(1, fragment)
                        composer.updateRememberedValue(strideLengthValue)
                    }
                    val onStrideLengthChange = strideLengthValue as (String) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1539594587)
                    val distanceChanged = composer.changedInstance(fragment)
                    var distanceValue: Any? = composer.rememberedValue()
                    if (distanceChanged || distanceValue == Composer.Empty) {
                        distanceValue = DistanceChangeAction(1, fragment)
                        composer.updateRememberedValue(distanceValue)
                    }
                    val onDistanceChange = distanceValue as (String) -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1539591733)
                    val saveChanged = composer.changedInstance(fragment)
                    var saveValue: Any? = composer.rememberedValue()
                    if (saveChanged || saveValue == Composer.Empty) {
                        saveValue = SaveAction(2, fragment)
                        composer.updateRememberedValue(saveValue)
                    }
                    val onSave = saveValue as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1539589275)
                    val deleteChanged = composer.changedInstance(fragment)
                    var deleteValue: Any? = composer.rememberedValue()
                    if (deleteChanged || deleteValue == Composer.Empty) {
                        deleteValue = DeleteAction(1, fragment)
                        composer.updateRememberedValue(deleteValue)
                    }
                    val onDelete = deleteValue as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1539586541)
                    val backChanged = composer.changedInstance(fragment)
                    var backValue: Any? = composer.rememberedValue()
                    if (backChanged || backValue == Composer.Empty) {
                        backValue = BackAction(2, fragment)
                        composer.updateRememberedValue(backValue)
                    }
                    val onBack = backValue as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1539583373)
                    val errorDismissChanged = composer.changedInstance(fragment)
                    var errorDismissValue: Any? = composer.rememberedValue()
                    if (errorDismissChanged || errorDismissValue == Composer.Empty) {
                        errorDismissValue = ErrorDismissAction(1, fragment)
                        composer.updateRememberedValue(errorDismissValue)
                    }
                    val onErrorDismiss = errorDismissValue as () -> Unit
                    composer.endReplaceGroup()

                    val hasStrideLength = detailsState.hasStrideLength
                    val hasTotalDistance = detailsState.hasTotalDistance
                    // Arguments go by position: seven state values, the two flags, the note,
                    // twelve callbacks and then the date. Swapping two callbacks of the same type
                    // would still compile but wire the wrong action.
                    ActivityDetailsScreen.Content(
                        dateTime,
                        detailsState.activityType,
                        detailsState.duration,
                        detailsState.intensity,
                        detailsState.steps,
                        detailsState.strideLength,
                        detailsState.totalDistance,
                        hasStrideLength,
                        hasTotalDistance,
                        detailsState.note,
                        onDateClick,
                        onTimeClick,
                        onTypeClick,
                        onDurationChange,
                        onIntensityChange,
                        onStepsChange,
                        onStrideLengthChange,
                        onDistanceChange,
                        onSave,
                        onDelete,
                        onBack,
                        onErrorDismiss,
                        date,
                        composer,
                        0
                    )

                    // The load, update and refresh effects are remembered like the callbacks and
                    // built with the fragment and null. Load and update start through
                    // launchEffectBetweenGroups, each given a further group key, and refresh
                    // through Effects.launchedEffect after the group ends. All three take Unit as
                    // key, a value that never changes between recompositions.
                    composer.startReplaceGroup(-1539578332)
                    val loadChanged = composer.changedInstance(fragment)
                    var loadEffect: Any? = composer.rememberedValue()
                    if (loadChanged || loadEffect == Composer.Empty) {
                        loadEffect = DetailsLoadEffect(fragment, null)
                        composer.updateRememberedValue(loadEffect)
                    }
                    ComposeOutlines.launchEffectBetweenGroups(
                        composer, Unit, loadEffect as Function2<*, *, *>, composer, -1539576225
                    )
                    val updateChanged = composer.changedInstance(fragment)
                    var updateEffect: Any? = composer.rememberedValue()
                    if (updateChanged || updateEffect == Composer.Empty) {
                        updateEffect = DetailsUpdateEffect(fragment, null)
                        composer.updateRememberedValue(updateEffect)
                    }
                    ComposeOutlines.launchEffectBetweenGroups(
                        composer, Unit, updateEffect as Function2<*, *, *>, composer, -1539574274
                    )
                    val refreshChanged = composer.changedInstance(fragment)
                    var refreshEffect: Any? = composer.rememberedValue()
                    if (refreshChanged || refreshEffect == Composer.Empty) {
                        refreshEffect = DetailsRefreshEffect(fragment, null)
                        composer.updateRememberedValue(refreshEffect)
                    }
                    val refreshBlock = refreshEffect as Function2<*, *, *>
                    composer.endReplaceGroup()
                    Effects.launchedEffect(composer, refreshBlock, Unit)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // isReduced must be a ProgressFragment; this one reference serves both the
                    // wrapped content and the two effects below.
                    val fragment = isReduced as ProgressFragment
                    AppUtils.ThemedDialogContent(
                        false,
                        ComposableLambdas.rememberLambda(
                            -1158245391,
                            FragmentContentLambda(2, fragment),
                            composer
                        ),
                        composer,
                        48
                    )
                    // Both effects are remembered as in the details branch: load starts through
                    // launchEffectBetweenGroups and update through Effects.launchedEffect once the
                    // group closes, both with Unit as key.
                    composer.startReplaceGroup(1095028997)
                    val loadChanged = composer.changedInstance(fragment)
                    var loadEffect: Any? = composer.rememberedValue()
                    if (loadChanged || loadEffect == Composer.Empty) {
                        loadEffect = ProgressLoadEffect(fragment, null)
                        composer.updateRememberedValue(loadEffect)
                    }
                    ComposeOutlines.launchEffectBetweenGroups(
                        composer, Unit, loadEffect as Function2<*, *, *>, composer, 1095030945
                    )
                    val updateChanged = composer.changedInstance(fragment)
                    var updateEffect: Any? = composer.rememberedValue()
                    if (updateChanged || updateEffect == Composer.Empty) {
                        updateEffect = ProgressUpdateEffect(fragment, null)
                        composer.updateRememberedValue(updateEffect)
                    }
                    val updateBlock = updateEffect as Function2<*, *, *>
                    composer.endReplaceGroup()
                    Effects.launchedEffect(composer, updateBlock, Unit)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // isReduced must be a UserImageFragment; as in branch 0, only the themed
                    // wrapper is composed and no effects are launched.
                    AppUtils.ThemedDialogContent(
                        false,
                        ComposableLambdas.rememberLambda(
                            790398150,
                            FragmentContentLambda(3, isReduced as UserImageFragment),
                            composer
                        ),
                        composer,
                        48
                    )
                }
            }
        }
    }
}
