package com.garvavia.mealLog.camera

import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.camera.core.ImageCaptureException
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.diga.R
import com.garvavia.mealLog.MealLogType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import unnamed.Bulletin
import unnamed.ConsentStore
import unnamed.HiltIntroFragmentBase
import unnamed.MealLogAnalytics
import unnamed.MealLogEntryActions
import unnamed.MealLogsState
import unnamed.MealLoggingCameraObserver
import unnamed.MealLoggingCameraState
import unnamed.PreferenceKey
import unnamed.StateValue
import unnamed.TimberLogger
import unnamed.UserPermission

// What the camera's screen (MealLoggingCameraFragment, CollectFlowsCoroutine, SkipAiDescriptionCoroutine,
// MealLoggingCameraObserver) calls on its view model, state and fragment that no file holds, written from the calls.

fun MealLoggingCameraFragment.getViewModel() = viewModel

fun MealLogAnalytics.routeToAnalyticsName(route: MealLogEntryRoute): String? = MealLogAnalytics.routeToAnalyticsName(route)

/** The fragment's collectors of its view model's events, for as long as the screen is composed. */
suspend fun MealLoggingCameraFragment.collectFlows() = coroutineScope {
    CollectFlowsCoroutine(this@collectFlows)(this)
    viewModel.loadRecentMealLogs()
}

val <T> StateValue<T>.value: T get() = data

fun <T> StateValue<T>.copy(value: T) = copy(data = value)

val MealLoggingCameraViewModel.stateFlow get() = state

/** The picture being analysed is the snapshot the screen shows meanwhile. */
fun MealLoggingCameraState.copy(loadingImagePath: String?) = copy(imageAnalysisSnapshotUri = loadingImagePath)

/** Ending the analysis (skipped) drops the snapshot, which ends the analysis' part of the screen. */
fun MealLoggingCameraState.copy(isAnalyzingImage: Boolean) =
    copy(imageAnalysisSnapshotUri = imageAnalysisSnapshotUri.takeIf { isAnalyzingImage })

val MealLoggingCameraState.nudgePending: Boolean get() = nudgeRecentsSheet

/** The nudge gives way to the sheet it points to. */
val MealLoggingCameraState.nudgeHidden: Boolean get() = recentsSheetOpen

private fun MealLoggingCameraViewModel.update(change: (MealLoggingCameraState) -> MealLoggingCameraState) =
    updateState { it.copy(data = change(it.data)) }

private val MealLoggingCameraViewModel.timestamp: Long?
    get() = savedStateHandle.get<Long>("timestamp")?.takeIf { it != Long.MIN_VALUE }

// --- the screen's actions

fun MealLoggingCameraViewModel.onBackPressed() = ExecuteCoroutine(this)()

fun MealLoggingCameraViewModel.onSkipImageAnalysis() = SkipAiDescriptionCoroutine(this)()

fun MealLoggingCameraViewModel.onCameraPermissionResult(granted: Boolean) =
    update { it.copy(cameraPermissionGranted = granted, isPermissionDialogOpen = false) }

/** A picture waiting for the write permission goes on once it is answered (into the gallery only if given). */
fun MealLoggingCameraViewModel.onWritePermissionResult(granted: Boolean) {
    update { it.copy(requestWritePermission = false) }
    pendingPicture?.let { onCameraImageCaptured(it, granted) }
    pendingPicture = null
}

/** The taken picture waiting for the write permission (kept with the screen's saved state). */
private var MealLoggingCameraViewModel.pendingPicture: File?
    get() = savedStateHandle.get<String>("pendingPicture")?.let(::File)
    set(value) = savedStateHandle.set("pendingPicture", value?.absolutePath)

/**
 * A taken picture is kept and analysed; it goes into the gallery where the user wants that, which before Android 10
 * asks the write permission first.
 */
fun MealLoggingCameraViewModel.onPictureTaken(uri: Uri) {
    val file = uri.toFile()
    if (galleryAvailability && !resources.canSaveToGallery() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        pendingPicture = file
        update { it.copy(requestWritePermission = true) }
    } else {
        onCameraImageCaptured(file, galleryAvailability)
    }
}

fun MealLoggingCameraViewModel.onTakePictureError(error: ImageCaptureException) {
    logger.logError(error)
    toastEvents.trySend(CameraEvent.ShowError(R.string.toast_picture_saving_fail, showIcon = true))
}

/** A picture from the gallery (none when the picker was left) is loaded, kept and analysed. */
fun MealLoggingCameraViewModel.onImagePicked(uri: Uri?) {
    if (uri == null) return
    viewModelScope.launch(coroutineContext) {
        runCatching { galleryImporter.loadDrawable(uri) }
            .onSuccess { onImagePickedFromGallerySuccess(it, uri, dateProvider.createCacheFile("tmpfile.jpg")) }
            .onFailure { onGalleryImageLoadFailed(it) }
    }
}

/** The picker (or a turned screen) closes the recents sheet. */
fun MealLoggingCameraViewModel.onImagePickerOpened() = update { it.copy(recentsSheetOpen = false) }

fun MealLoggingCameraViewModel.onTextOnlyClicked() {
    resultEvents.trySend(CameraDestination.OpenConfirmationFragment(path, MealLogType.Text, timestamp = timestamp))
}

fun MealLoggingCameraViewModel.onRecentMealLogsClicked() = update { it.copy(recentsSheetOpen = true) }

fun MealLoggingCameraViewModel.onRecentMealLogsDismissed() = update { it.copy(recentsSheetOpen = false) }

/** The nudge shows once: shown, it is not offered again. */
fun MealLoggingCameraViewModel.onNudgeShown() =
    userDataStorage.storage().putBoolean(PreferenceKey.RECENT_MEALS_NUDGE_SHOWN.key, true)

fun MealLoggingCameraViewModel.onShowAllMealLogsClicked() {
    val recents = recentMealLogs?.recents ?: return
    update { it.copy(recentMealLogs = MealLogsState.Available(recents)) }
}

/** A recent log is logged again: the confirmation opens with it. */
fun MealLoggingCameraViewModel.onRecentMealLogSelected(log: UpdateMealLog, index: Int) {
    update { it.copy(recentsSheetOpen = false) }
    resultEvents.trySend(
        CameraDestination.OpenConfirmationFragment(path, MealLogType.Recent, timestamp = timestamp, mealLog = log)
    )
    analyticsTracker.analytics.logEvent("Select recent meal log", hashMapOf<Any?, Any?>("position" to index))
}

/**
 * The recent logs (three shown until "show all"); after three or more, the nudge to them is offered, until shown once.
 */
suspend fun MealLoggingCameraViewModel.loadRecentMealLogs() {
    update { it.copy(recentMealLogs = MealLogsState.Loading) }
    runCatching { photoRepository.getRecentMealLogs() }
        .onSuccess { data ->
            recentMealLogs = data
            val shown = userDataStorage.storage().getBoolean(PreferenceKey.RECENT_MEALS_NUDGE_SHOWN.key, false)
            update {
                it.copy(
                    recentMealLogs = if (data.totalRecentLogs == 0) MealLogsState.Empty else MealLogsState.Available(data.recents.take(3)),
                    nudgeRecentsSheet = !shown && data.totalRecentLogs >= 3,
                )
            }
        }
        .onFailure {
            logger.logError(Error("Couldn't fetch recent meal logs", it))
            update { it.copy(recentMealLogs = MealLogsState.Error) }
        }
}

private fun unnamed.PreferencesRepository.storage() = storage as unnamed.DataStorage

// --- the fragment's side

/** Skips the picture's description: the confirmation opens at once. */
@Composable
fun SkipAiDescriptionButton(onSkip: () -> Unit) {
    Surface(Modifier.fillMaxWidth()) {
        Button(onClick = onSkip, modifier = Modifier.padding(16.dp)) {
            Text(stringResource(R.string.meal_logging_skip_ai_description))
        }
    }
}

/** Shows the view model's messages while the screen is at least [minActiveState]. */
class GalleryImageLoadCoroutine(
    private val fragment: MealLoggingCameraFragment,
    private val minActiveState: Lifecycle.State,
    private val events: Channel<CameraEvent>,
    private val cameraFragment: MealLoggingCameraFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            for (event in events) {
                when (event) {
                    // An error shows as such (the app's error message); a notice (a picture without food) as a toast.
                    is CameraEvent.ShowError ->
                        if (event.showIcon) cameraFragment.syncApi.showErrorRes(event.errorMessage)
                        else Toast.makeText(cameraFragment.requireContext(), event.errorMessage, Toast.LENGTH_LONG).show()
                    CameraEvent.OnImagePickerOpened -> cameraFragment.viewModel.onImagePickerOpened()
                }
            }
        }
    }
}

suspend operator fun MealLoggingCameraObserver.invoke(scope: CoroutineScope) = observeNavigation()

/** The navigator's way to the confirmation, by the camera's result (its last two arguments are the description and the skip). */
fun MealLogEntryActions.updateDefaults(
    route: MealLogEntryRoute,
    type: MealLogType,
    filePath: String?,
    timestamp: Long?,
    mealLog: UpdateMealLog?,
    analysisDescription: String?,
    skipAnalysis: Boolean,
) = updateMealLog(route, mealLog, type, timestamp, filePath, analysisId = analysisDescription, isEdit = skipAnalysis)

/** The camera's injection (FragmentComponentImpl). */
interface MealLoggingCameraFragmentInjector {
    fun inject(mealLoggingCameraFragment: MealLoggingCameraFragment)
}

/** MealLoggingCameraFragment's generated Hilt base, with the fields the graph sets; injected once. */
abstract class MealLoggingCameraBaseFragment : HiltIntroFragmentBase() {
    lateinit var syncApi: Bulletin
    lateinit var authState: ConsentStore
    lateinit var logger: TimberLogger
    lateinit var mealLogNavigator: MealLogEntryActions
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MealLoggingCameraFragmentInjector).inject(this as MealLoggingCameraFragment)
        }
    }
}
