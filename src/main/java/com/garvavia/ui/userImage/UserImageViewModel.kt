package com.garvavia.ui.userImage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import unnamed.BaseViewModel
import unnamed.BitmapImageProcessor
import unnamed.LogWriter
import unnamed.PhotoUploader
import unnamed.StateValue

/**
 * The profile picture screen: [imageFile] is where the camera (or a gallery pick) puts the picture,
 * [photoPath] the picture prepared from it and shown for saving (none: the picker is shown).
 */
data class UserImageState(
    val imageFile: File,
    val photoPath: String? = null,
    val cameraPermissionGranted: Boolean = false,
)

sealed interface ViewStatus {
    data object Success : ViewStatus

    /** A picture is being prepared or sent. */
    data object Loading : ViewStatus
}

sealed interface Event {
    data object ImagePickerOpened : Event

    /** The picture was sent: the screen goes back. */
    data object SaveSuccess : Event

    /** Back with no picture shown: the screen is left. */
    data object Close : Event
}

sealed interface ChangePictureFeedback {
    /** A picture was to be taken without the camera permission. */
    data object CameraPermission : ChangePictureFeedback

    /** The picture could not be prepared or sent. */
    data object Failed : ChangePictureFeedback
}

class UserImageViewModel(
    val dispatcher: CoroutineDispatcher,
    private val photoUploader: PhotoUploader,
    private val imageProcessor: BitmapImageProcessor,
    cacheDir: File,
    private val logger: LogWriter,
) : BaseViewModel<UserImageState>(logger) {
    private val photoFile = File(cacheDir, "user_image.jpg")

    val events = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val feedback = MutableSharedFlow<ChangePictureFeedback>(extraBufferCapacity = 1)

    /** The prepared picture not sent yet; a save takes it, so a second tap sends nothing. */
    var pendingSavePath: String? = null
        private set

    val errorReporter = ErrorReporter()

    init {
        state = MutableStateFlow(StateValue(UserImageState(File(cacheDir, "user_image_capture.jpg")), ViewStatus.Success))
    }

    /** A picture that could not be taken: logged, and the user told (why, where the camera wasn't allowed). */
    inner class ErrorReporter {
        fun onError(error: Throwable) {
            logger.logError(error)
            val granted = state.value.data.cameraPermissionGranted
            feedback.tryEmit(if (granted) ChangePictureFeedback.Failed else ChangePictureFeedback.CameraPermission)
        }
    }

    /** The camera's picture in [UserImageState.imageFile]: turned upright, scaled down and shown for saving. */
    suspend fun handleCameraImageCaptured() {
        val source = state.value.data.imageFile
        prepare {
            val bitmap = withContext(dispatcher) { BitmapFactory.decodeFile(source.path) } ?: throw IOException("no picture in $source")
            imageProcessor.compressAndSaveAsync(bitmap, source.path, photoFile)
        }
    }

    /** A picture picked from the gallery (decoded and turned upright): prepared as the camera's is. */
    suspend fun onGalleryImageLoaded(drawable: Drawable) {
        val source = state.value.data.imageFile
        withContext(dispatcher) {
            source.outputStream().use { imageProcessor.toBitmap(drawable).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        handleCameraImageCaptured()
    }

    private suspend fun prepare(block: suspend () -> String?) {
        updateState { it.copy(status = ViewStatus.Loading) }
        val path = runSafely(block).getOrNull()
        pendingSavePath = path
        updateState { StateValue(it.data.copy(photoPath = path), ViewStatus.Success) }
        if (path == null) feedback.emit(ChangePictureFeedback.Failed)
    }

    /** Sends the picture at [imagePath] as the profile picture; a failure keeps it shown, to be sent again. */
    suspend fun savePhotoAsync(imagePath: String) {
        pendingSavePath = null
        updateState { it.copy(status = ViewStatus.Loading) }
        runSafely {
            if (!photoUploader.uploadPhoto(imagePath)) throw IOException("can not read $imagePath")
        }.onSuccess {
            updateState { StateValue(it.data.copy(photoPath = null), ViewStatus.Success) }
            events.emit(Event.SaveSuccess)
        }.onFailure {
            pendingSavePath = imagePath
            updateState { it.copy(status = ViewStatus.Success) }
            feedback.emit(ChangePictureFeedback.Failed)
        }
    }

    /** Back from a picture shown for saving returns to the picker; from the picker it leaves the screen. */
    fun onBackPressed() {
        if (state.value.data.photoPath != null) {
            pendingSavePath = null
            updateState { it.copy(data = it.data.copy(photoPath = null)) }
        } else {
            events.tryEmit(Event.Close)
        }
    }
}
