/*
 * Shows the meal-logging camera screen inside a fragment by returning a ComposeView whose content
 * is driven by the view model's state flow. Each recomposition reads one state snapshot, and
 * CameraScreen turns its flags into UI: permission prompts, either a preview of the captured image
 * or the live camera picker, the recent-logs nudge and sheet, and a skip button. Every user action
 * goes to a view model callback instead of being handled here, so the view model owns all state
 * transitions. The flow collection in collectFlows starts once, when the content enters
 * composition.
 */
package com.garvavia.mealLog.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.LifecycleCameraController
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import coil.ImageLoader
import com.garvavia.diga.R
import java.io.File
import unnamed.AnalyticsSender
import unnamed.AsyncImage
import unnamed.BaseFragment
import unnamed.ButtonElevation
import unnamed.CameraOrientationDebounce
import unnamed.CameraPicker
import unnamed.DialogContainer
import unnamed.ForSheet
import unnamed.IconTextButton
import unnamed.LocalAppColors
import unnamed.MealLogRouter
import unnamed.MealLoggingCameraState
import unnamed.MealLoggingRecentsBottomSheet
import androidx.compose.ui.layout.ContentScale
import unnamed.PermissionChecker
import unnamed.RecentMealLogsNudge
import unnamed.RequestPermissionUi
import com.garvavia.mealLog.camera.SkipAiDescriptionCoroutine
import unnamed.StateValue
import unnamed.UserPermission
import unnamed.applyScreenModifiers
import unnamed.openAppSettings
import unnamed.RequestPermissionUi.rememberPermissionRequestState
import unnamed.slideInEnter

class MealLoggingCameraFragment : MealLoggingCameraBaseFragment() {

    lateinit var analyticsSender: AnalyticsSender
    lateinit var imageLoader: ImageLoader
    lateinit var cameraController: LifecycleCameraController
    lateinit var mealLogRouter: MealLogRouter

    lateinit var permissionChecker: PermissionChecker

    val viewModel by viewModels<MealLoggingCameraViewModel>()
    /**
     * Lazy, because requireContext only works once the fragment is attached. The fixed name means
     * each new capture overwrites the previous file in the cache directory.
     */
    private val pictureFile by lazy { File(requireContext().cacheDir, "meal_log_picture") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle, not the fragment itself, so a
            // recreated view gets a fresh composition and the old one is released.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

            setContent {
                val state = viewModel.state.collectAsState()

                ForSheet { requireActivity().finish() }

                DialogContainer(R.string.log_food, onBack = { viewModel.onBackPressed() }) { padding ->
                    CameraScreen(state.value, padding)
                }

                // The constant key starts collectFlows once, on first composition, and
                // recomposition does not restart it. It is cancelled only when the composition
                // leaves.
                LaunchedEffect(Unit) {
                    collectFlows()
                }

                CameraOrientationDebounce {
                    viewModel.onImagePickerOpened()
                }
            }
        }
    }

    /**
     * Collapses the permission outcome to a Boolean: the first callback reports true and the other
     * two both report false, so callers cannot tell those two outcomes apart.
     */
    @Composable
    fun requestPermission(
        userPermissionsType: UserPermission,
        onPermissionResult: (Boolean) -> Unit,
    ) {
        val context = LocalContext.current
        val permission = rememberPermissionRequestState(userPermissionsType.permissionId)
        RequestPermissionUi.requestPermission(
            context,
            permission,
            { onPermissionResult(true) },
            { onPermissionResult(false) },
            { onPermissionResult(false) },
        )
    }

    @Composable
    fun CameraScreen(state: StateValue<MealLoggingCameraState>, padding: PaddingValues) {
        Box(
            applyScreenModifiers(
                Modifier.padding(padding).background(LocalAppColors.current.background, RectangleShape)
            )
        ) {
            val context = LocalContext.current
            val bs = state.value

            // The camera request runs on every composition of the screen. The storage request is
            // composed only while the state asks for it.
            requestPermission(UserPermission.Camera) { viewModel.onCameraPermissionResult(it) }
            if (bs.requestWritePermission) {
                requestPermission(UserPermission.WriteExternalStorage) { viewModel.onWritePermissionResult(it) }
            }

            // A non-null snapshot URI swaps the live picker for the captured image. The same null
            // check also drives the nudge, the skip button and the elevation below, so all four
            // change together.
            val uri = bs.imageAnalysisSnapshotUri
            if (uri != null) {
                AsyncImage(
                    model = uri,
                    Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The trailing lambda is the route to system app settings.
                CameraPicker(
                    pictureFile,
                    1,
                    bs.cameraPermissionGranted,
                    {
                        IconTextButton(R.drawable.ic_camera_text, R.string.text_only) {
                            viewModel.onTextOnlyClicked()
                        }
                    },
                    { viewModel.onImagePicked(it) },
                    { viewModel.onPictureTaken(it) },
                    { viewModel.onTakePictureError(it) },
                    { viewModel.onImagePickerOpened() },
                ) { openAppSettings(context) }
            }

            // The nudge shows only if pending and not hidden. For example, pending=true with
            // hidden=true gives false. It is also told whether the picker, not the preview, is on
            // screen.
            RecentMealLogsNudge(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                bs.recentMealLogs,
                bs.nudgePending && !bs.nudgeHidden,
                bs.imageAnalysisSnapshotUri == null,
                { viewModel.onRecentMealLogsClicked() },
                { viewModel.onNudgeShown() },
            )

            // Slides in the skip action only while a snapshot is shown, which is the reverse of
            // when the picker is shown.
            AnimatedVisibility(
                bs.imageAnalysisSnapshotUri != null,
                Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                enter = slideInEnter { it },
            ) {
                SkipAiDescriptionButton { viewModel.onSkipImageAnalysis() }
            }

            // The sheet stays composed while recentsSheetOpen is true. Dismissal only notifies the
            // view model, so the sheet closes only once that flag is cleared.
            if (bs.recentsSheetOpen) {
                MealLoggingRecentsBottomSheet(
                    bs.recentMealLogs,
                    { log, index -> viewModel.onRecentMealLogSelected(log, index) },
                    { viewModel.onShowAllMealLogsClicked() },
                ) {
                    viewModel.onRecentMealLogsDismissed()
                }
            }

            ButtonElevation(bs.imageAnalysisSnapshotUri != null)
        }
    }
}
