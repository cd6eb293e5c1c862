/*
 * Shows a screen for picking, capturing and saving a user picture, built in Compose inside a
 * fragment whose state and actions live in UserImageViewModel. Content reads the view model's
 * state and shows either the picker or, once a photo path exists, the save screen, passing
 * callbacks that start view model work or load a gallery image through Coil. The view model
 * answers through two streams, events and feedback, which the fragment collects only while its
 * view is started, turning them into navigation and toasts.
 */
package com.garvavia.ui.userImage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.garvavia.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import unnamed.BitmapImageProcessor
import unnamed.ChangePictureContent
import unnamed.DocumentExifTransformation
import unnamed.Logger2
import unnamed.UserImageBaseFragment

@AndroidEntryPoint
class UserImageFragment : UserImageBaseFragment() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var imageStorage: BitmapImageProcessor

    @Inject
    lateinit var logger: Logger2

    private val viewModel: UserImageViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window, not when the fragment's
            // view lifecycle ends.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // The fragment's Content: unqualified, the name is the ComposeView's own, which calls this block again.
                this@UserImageFragment.Content()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While the view is started (so the fragment is attached) the events and feedback are acted on.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Launched as a child so both collectors run at once; otherwise the feedback
                // collection would wait for the events collection to finish.
                launch { collectEvents() }
                collectFeedback()
            }
        }
    }

    @Composable
    fun Content() {
        // collectAsState subscribes to the state flow, so each new value recomposes this function.
        val viewState = viewModel.state.collectAsState().value
        // In any other status nothing but the BackHandler below is composed.
        if (viewState.status is ViewStatus.Success) {
            val data = viewState.data
            // A captured photo is shown for saving; without one the picker is shown.
            data.photoPath?.let { photoPath ->
                ChangePictureContent(
                    imagePath = photoPath,
                    onSavePhoto = remember(viewModel) {
                        {
                            // Saving uses the view model's pendingSavePath, not the shown
                            // photoPath; if it is null, the save tap does nothing.
                            viewModel.pendingSavePath?.let { imagePath ->
                                viewModel.viewModelScope.launch(viewModel.dispatcher) {
                                    // Runs in viewModelScope on the view model's dispatcher, so
                                    // the save is not cancelled when this composition or the
                                    // fragment's view goes away.
                                    viewModel.savePhotoAsync(imagePath)
                                }
                            }
                        }
                    },
                    onBackPressed = remember(viewModel) {
                        { viewModel.onBackPressed() }
                    },
                )
            } ?: UserImagePickerScreen(
                imageFile = data.imageFile,
                onGalleryImagePicked = remember(this) {
                    { uri: Uri ->
                        val request = ImageRequest.Builder(requireContext())
                            .data(uri)
                            .memoryCachePolicy(CachePolicy.DISABLED)
                            .diskCachePolicy(CachePolicy.DISABLED)
                            .transformations(
                                DocumentExifTransformation(uri, requireContext(), logger)
                            )
                            .target(ImageListener(this))
                            .build()
                        // Both caches are off, so each pick decodes the uri again, applies the
                        // EXIF transformation and hands the result to an ImageListener built with
                        // this fragment.
                        imageLoader.enqueue(request)
                    }
                },
                onCameraImageCaptured = remember(viewModel) {
                    {
                        // The lambda gets no argument, so handleCameraImageCaptured must find the
                        // capture result itself.
                        viewModel.viewModelScope.launch(viewModel.dispatcher) {
                            viewModel.handleCameraImageCaptured()
                        }
                    }
                },
                onTakePictureError = remember(viewModel) {
                    { error: ImageCaptureException -> viewModel.errorReporter.onError(error) }
                },
                cameraPermissionGranted = data.cameraPermissionGranted,
                onCameraPermissionResult = remember(viewModel) {
                    { granted: Boolean ->
                        viewModel.state.value = viewModel.state.value.copy(
                            data = viewModel.state.value.data.copy(cameraPermissionGranted = granted)
                        )
                    }
                },
                onOpenAppSettings = remember(this) {
                    {
                        // Builds a uri of the form package:<this app's package name>, which opens
                        // this app's system details screen.
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", requireContext().packageName, null),
                            )
                        )
                    }
                },
                onImagePickerOpened = remember(viewModel) {
                    { viewModel.events.tryEmit(Event.ImagePickerOpened) }
                },
            )
        }
        // Composed in every status, so system back always reaches viewModel.onBackPressed while
        // this screen is shown.
        BackHandler(
            onBack = remember(viewModel) {
                { viewModel.onBackPressed() }
            },
        )
    }

    /**
     * SaveSuccess sends a back press through the activity's dispatcher; while the BackHandler
     * above is active, it receives that press, so the view model's back handling runs rather than
     * a direct pop. Close pops the navigation back stack, and every other event is ignored.
     */
    suspend fun collectEvents() {
        viewModel.events.collect { event ->
            when (event) {
                is Event.ImagePickerOpened -> Unit
                is Event.SaveSuccess -> requireActivity().onBackPressedDispatcher.onBackPressed()
                is Event.Close -> findNavController().popBackStack()
                else -> Unit
            }
        }
    }

    /**
     * Only the camera permission feedback shows anything, a short toast; every other message is
     * dropped.
     */
    suspend fun collectFeedback() {
        viewModel.feedback.collect { message ->
            when (message) {
                is ChangePictureFeedback.CameraPermission ->
                    Toast.makeText(
                        requireContext(),
                        R.string.camera_permission_depied,
                        Toast.LENGTH_SHORT,
                    ).show()
                else -> Unit
            }
        }
    }
}
