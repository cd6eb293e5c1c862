/*
 * Handles the meal-logging camera screen for a photo taken with the camera or an image imported
 * from the gallery. Each path stores a pending confirmation entry, then starts food-image analysis
 * on the same image. When analysis ends, error messages go out on toastEvents and the entry, now
 * carrying the analysis outcome, goes out on resultEvents. The loadingImagePath field in state is
 * set when analysis starts and cleared when it finishes. pendingEntry must be assigned before
 * performImageAnalysis runs, because the analysis job reads it only at its end.
 */
package com.garvavia.mealLog.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.diga.R
import com.garvavia.mealLog.MealLogType
import com.garvavia.nutrition.error.NonFoodImageError
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseViewModel
import unnamed.StateValue
import unnamed.BitmapDecoder
import unnamed.CacheFileProvider
import unnamed.FeatureFlags
import unnamed.FeaturesConfigRepository
import unnamed.FileSaver
import unnamed.GalleryImageImporter
import unnamed.ImageAnalyzer
import unnamed.MealLogAnalytics
import unnamed.MealLoggingCameraState
import unnamed.PermissionChecker
import unnamed.PhotoRepository
import unnamed.PreferencesRepository
import unnamed.RecentMealLogsData
import unnamed.TimberLogger
import unnamed.trackEvent

class MealLoggingCameraViewModel(
    val coroutineContext: CoroutineContext,
    private val fileSaver: FileSaver,
    val galleryImporter: GalleryImageImporter,
    val photoRepository: PhotoRepository,
    private val imageAnalyzer: ImageAnalyzer,
    val analyticsTracker: MealLogAnalytics,
    private val featureFlags: FeatureFlags,
    val logger: TimberLogger,
    val dateProvider: CacheFileProvider,
    val userDataStorage: PreferencesRepository,
    val savedStateHandle: SavedStateHandle,
    val resources: PermissionChecker,
    private val bitmapDecoder: BitmapDecoder,
    private val remoteConfig: FeaturesConfigRepository,
) : BaseViewModel<MealLoggingCameraState>(logger) {

    /**
     * Route read from saved state in init and reused as the access_route analytics parameter and
     * as the route of every confirmation entry.
     */
    val path: MealLogEntryRoute
    /**
     * Keeps the latest analysis job so that a newer image cancels the previous analysis before its
     * own starts.
     */
    var pendingJob: Job? = null
    /**
     * Overwritten for each new image and left in place after it has been sent.
     */
    var pendingEntry: CameraDestination.OpenConfirmationFragment? = null
    /**
     * Null until the getRecentMealLogs call launched in init returns.
     */
    var recentMealLogs: RecentMealLogsData? = null

    /**
     * Evaluated once on first access, so later changes to the remote flag or the user preference
     * are not picked up.
     */
    val galleryAvailability by lazy { canPickFromGallery() }

    /**
     * Both channels use the default capacity: send suspends until a collector receives, and
     * trySend delivers only if a collector is already waiting.
     */
    val toastEvents = Channel<CameraEvent>()
    val resultEvents = Channel<CameraDestination>()

    init {
        state = MutableStateFlow(StateValue(MealLoggingCameraState(), emptyList<Any>()))
        // If the route is missing, the lambda logs and requireNotNull throws, so the view model
        // cannot be created without a route.
        path = requireNotNull(savedStateHandle.get<MealLogEntryRoute>("route")) {
            logger.logInfo("Meal log route is required for analytics to measure the entry")
        }
        viewModelScope.launch(coroutineContext) {
            recentMealLogs = photoRepository.getRecentMealLogs()
        }
        // When routeToAnalyticsName returns null, parameters is null rather than an empty map.
        analyticsTracker.analytics.trackEvent(
            eventName = "Open meal logging",
            parameters = analyticsTracker.routeToAnalyticsName(path)?.let { mapOf("access_route" to it) },
        )
    }

    fun canPickFromGallery(): Boolean {
        // The gallery is offered only when the remote feature is absent and the user has enabled
        // saving photos to the gallery.
        return remoteConfig.hasFeature("HIDE_IMAGES_TO_GALLERY").not() &&
                userDataStorage.isSavePhotosToGallery()
    }

    fun leaveFeature() {
        resultEvents.trySend(CameraDestination.NavigateBack)
        analyticsTracker.analytics.trackEvent(
            eventName = "Leave meal logging feature",
            parameters = analyticsTracker.routeToAnalyticsName(path)?.let { mapOf("access_route" to it) },
        )
    }

    // --- result handling

    fun onCameraImageCaptured(imageFile: File, saveToGallery: Boolean) {
        viewModelScope.launch(coroutineContext) {
            // A null result from save means the save failed.
            val path = fileSaver.save(imageFile, saveToGallery, true)
            if (path != null) {
                logger.logInfo("SaveToFile finished successfully")
                // The route is qualified with this@ because the local path variable shadows the
                // property.
                pendingEntry = CameraDestination.OpenConfirmationFragment(
                    route = this@MealLoggingCameraViewModel.path,
                    type = MealLogType.Camera,
                    filePath = path,
                )
                // Only the file is passed here, so the analysis job decodes the bitmap from disk.
                performImageAnalysis(filePath = path, file = imageFile)
            } else {
                toastEvents.send(
                    CameraEvent.ShowError(
                        R.string.toast_picture_saving_fail,
                        showIcon = true
                    )
                )
                logger.logInfo("Failed to save image to disk")
            }
        }
    }

    fun onImagePickedFromGallerySuccess(
        drawable: Drawable,
        uri: Uri,
        file: File
    ) {
        viewModelScope.launch(coroutineContext) {
            runCatching {
                with(galleryImporter) {
                    loadImageInfo(drawable, uri, file)
                }
            }.onSuccess {
                pendingEntry = CameraDestination.OpenConfirmationFragment(
                    route = path,
                    type = MealLogType.Gallery,
                    filePath = it.filePath,
                    timestamp = it.timestamp,
                )
                // The gallery importer has already produced a bitmap, so no decoding from file is
                // needed.
                performImageAnalysis(bitmap = it.bitmap, filePath = it.filePath)
            }.onFailure {
                onGalleryImageLoadFailed(it)
            }
        }
    }

    fun onGalleryImageLoadFailed(e: Throwable?) {
        // A null throwable is replaced with a generic Error so the logger always receives one.
        val error = e ?: Error("Failed to load image from gallery")
        logger.logError(error)
        toastEvents.trySend(
            CameraEvent.ShowError(
                R.string.error_generic,
                showIcon = true
            )
        )
    }

    // --- food image analysis

    private fun performImageAnalysis(
        bitmap: Bitmap? = null,
        filePath: String,
        file: File? = null,
    ) {
        // Set synchronously before the job is launched, so the loading state appears at once.
        state.value = state.value.copy(
            data = state.value.data.copy(loadingImagePath = filePath)
        )
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch(coroutineContext) {
            // A supplied bitmap takes priority. If decodeFile cannot decode the file it returns
            // null, result stays null, and the generic error toast follows.
            val imageRepresentation = bitmap
                ?: file?.let { BitmapFactory.decodeFile(it.absolutePath) }

            // no result at all when there is no image to analyze
            val result = imageRepresentation?.let { image ->
                runCatching {
                    // With the toggle off, the result is a success holding null. So description is
                    // null, skipAnalysis is false, and the generic analysis error toast is shown.
                    if (imageAnalyzer.enabledToggle.isEnabled()) {
                        withContext(imageAnalyzer.dispatcher) {
                            imageAnalyzer.analyze(image)
                        }
                    } else {
                        null
                    }
                }
            }
            // Null both when analysis threw and when it succeeded with no description.
            val description = result?.getOrNull()

            // A job cancelled by a newer image stops here, so it sends no stale toast or entry and
            // does not clear the loading path that the newer job now owns.
            if (!isActive) {
                return@launch
            }

            // check for non food images and skip analysis
            val skipAnalysis = result?.exceptionOrNull() is NonFoodImageError

            // check if we need to display error to the user based on result state
            if (result == null || description == null) {
                // A NonFoodImageError gets its own message, shown without an icon.
                if (skipAnalysis) {
                    toastEvents.send(
                        CameraEvent.ShowError(
                            R.string.meal_logging_image_analysis_non_food,
                            showIcon = false,
                        )
                    )
                } else {
                    toastEvents.send(
                        CameraEvent.ShowError(
                            R.string.meal_logging_image_analysis_error,
                            showIcon = true
                        )
                    )
                }
            }

            // pass the analysis to the main screen via resultEvents
            pendingEntry?.let {
                // The entry is sent even after an error toast, with a null description, so the
                // confirmation screen still opens.
                resultEvents.trySend(it.copy(
                    analysisDescription = description,
                    skipAnalysis = skipAnalysis,
                ))
            }

            // reset loading state
            state.value = state.value.copy(
                data = state.value.data.copy(loadingImagePath = null)
            )
        }
    }

}
