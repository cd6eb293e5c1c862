package unnamed

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.camera.view.PreviewView
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.diga.R
import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// What the meal log's camera (MealLoggingCameraFragment, MealLoggingCameraViewModel, CameraPicker) names in this
// package that no file holds, written from their calls, on CameraX, the activity result contracts and coil.

/** The fragment's fields the graph leaves unset (it sets imageLoader and the navigator). */
typealias AnalyticsSender = EventLogger2
typealias MealLogRouter = MealLogEntryActions

/** Handed to the camera's view model, which decodes its pictures itself (BitmapFactory). */
class BitmapDecoder

/**
 * Whether the app holds a runtime permission. (PermissionChecker.kt, the same name with the cached
 * overrides of another library, stays out.)
 */
class PermissionChecker(private val context: Context) {
    fun isGranted(permission: UserPermission): Boolean =
        ContextCompat.checkSelfPermission(context, permission.permissionId) == PackageManager.PERMISSION_GRANTED

    /** Saving into the shared pictures needs the write permission only before Android 10. */
    fun canSaveToGallery(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isGranted(UserPermission.WriteExternalStorage)
}

/**
 * Keeps a taken picture: copied to a file of its own among the app's cached pictures (the capture file is
 * overwritten by the next picture), and into the device's gallery where the user wants that.
 */
class FileSaver(private val context: Context) {
    suspend fun save(source: File, saveToGallery: Boolean, keepSource: Boolean): String? = withContext(kotlinx.coroutines.Dispatchers.IO) {
        runCatching {
            val dir = File(context.cacheDir, "meal_log_pictures").apply { mkdirs() }
            val target = File(dir, "meal_${System.currentTimeMillis()}.jpg")
            source.copyTo(target, overwrite = true)
            if (saveToGallery) {
                // A picture the gallery refuses is still logged with the meal.
                runCatching { addToGallery(target) }
            }
            if (!keepSource) source.delete()
            target.absolutePath
        }.getOrNull()
    }

    private fun addToGallery(file: File) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
    }
}

/** A picture from the gallery as the confirmation takes it: decoded, stored as JPEG, with the time it was taken. */
data class GalleryImage(val bitmap: Bitmap, val filePath: String, val timestamp: Long?)

/** Loads a picked picture (through the app's image loader) and keeps a copy of it. */
class GalleryImageImporter(private val context: Context, private val imageLoader: coil.ImageLoader) {
    suspend fun loadDrawable(uri: Uri): Drawable =
        imageLoader.execute(ImageRequest.Builder(context).data(uri).allowHardware(false).build()).drawable
            ?: throw IllegalStateException("Couldn't load the picture $uri")

    suspend fun loadImageInfo(drawable: Drawable, uri: Uri, file: File): GalleryImage = withContext(kotlinx.coroutines.Dispatchers.IO) {
        val bitmap = drawable.toBitmap()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The time the picture was taken, else its last change; none where the provider tells neither.
        val timestamp = runCatching {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return@use null
                val takenColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN).takeIf { it >= 0 }
                val column = takenColumn
                    ?: cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED).takeIf { it >= 0 }
                    ?: return@use null
                // The date taken is in milliseconds, the modification date in seconds.
                val scale = if (column == takenColumn) 1L else 1000L
                cursor.getLong(column).takeIf { it != 0L }?.times(scale)
            }
        }.getOrNull()
        GalleryImage(bitmap, file.absolutePath, timestamp)
    }
}

/** The account's recent meal logs (at most twenty), for the camera's recents sheet. */
class PhotoRepository(
    private val repository: DailyMealLoggingFeedbackRepository,
    private val mapper: MealLogUpdateMapper,
) {
    suspend fun getRecentMealLogs(): RecentMealLogsData {
        val recents = repository.fetchRecentMealLogs().map { mapper.toUpdateMealLog(it) }
        return RecentMealLogsData(recents, recents.size, recents.size)
    }
}

/** The picture's description by the backend's analysis, asked only while the app is online. */
class ImageAnalyzer(
    private val analysis: GetMealLogImageAnalysisUseCase,
    val enabledToggle: AnalysisToggle,
    val dispatcher: CoroutineDispatcher,
) {
    suspend fun analyze(bitmap: Bitmap): String = analysis.analyze(bitmap)
}

class AnalysisToggle(private val connection: ObservableToggle) {
    fun isEnabled(): Boolean = connection.isEnabled
}

/** Meal log analytics as the camera sends them (MealLogAnalytics' companion maps the route). */
val MealLogAnalytics.tracker: EventLogger2 get() = analytics

fun EventLogger2.trackEvent(eventName: String, parameters: Map<String, String>?) =
    logEvent(eventName, parameters?.let { HashMap<Any?, Any?>(it) })

// --- composables

/** System back closes the meal log (the activity the sheet-like screen runs in). */
@Composable
fun ForSheet(onDismiss: () -> Unit) {
    BackHandler(onBack = onDismiss)
}

/** A screen under a bar with its [title] and a close button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DialogContainer(@StringRes title: Int, onBack: () -> Unit, content: @Composable (PaddingValues) -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.close))
                    }
                },
            )
        },
        content = content,
    )
}

/** Calls [onSettled] once the screen has turned (its orientation unchanged for a moment), not on the first show. */
@Composable
fun CameraOrientationDebounce(onSettled: () -> Unit) {
    val orientation = LocalConfiguration.current.orientation
    val first = remember { intArrayOf(orientation) }
    LaunchedEffect(orientation) {
        if (orientation == first[0]) return@LaunchedEffect
        first[0] = orientation
        delay(300)
        onSettled()
    }
}

@Composable
fun AsyncImage(model: Any?, modifier: Modifier, contentScale: ContentScale, onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null) =
    coil.compose.AsyncImage(model = model, contentDescription = null, modifier = modifier, contentScale = contentScale, onSuccess = onSuccess)

/** A button of an icon and a text (resources). */
@Composable
fun IconTextButton(@DrawableRes icon: Int, @StringRes text: Int, onClick: () -> Unit) =
    IconTextButton(icon = painterResource(icon), text = stringResource(text), onClick = onClick)

fun applyScreenModifiers(modifier: Modifier): Modifier = modifier.fillMaxSize()

fun slideInEnter(initialOffsetY: (Int) -> Int): EnterTransition = slideInVertically(initialOffsetY = initialOffsetY)

/** The app's page in the system settings (where a refused permission is given after all). */
fun openAppSettings(context: Context) {
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/** While the skip action lies over the picture, the navigation bar takes the action's surface colour. */
@Composable
fun ButtonElevation(elevated: Boolean) {
    val activity = LocalContext.current as? Activity ?: return
    val colors = LocalAppColors.current
    SideEffect {
        @Suppress("DEPRECATION")
        activity.window.navigationBarColor = (if (elevated) colors.surface else colors.background).toArgb()
    }
}

/** Asks to see the recent meal logs, over the camera, while there are some and the camera shows. */
@Composable
fun RecentMealLogsNudge(
    modifier: Modifier,
    recentMealLogs: MealLogsState,
    nudge: Boolean,
    cameraShowing: Boolean,
    onClick: () -> Unit,
    onShown: () -> Unit,
) {
    if (!cameraShowing || recentMealLogs !is MealLogsState.Available) return
    if (nudge) LaunchedEffect(Unit) { onShown() }
    TextButton(onClick = onClick, modifier = modifier.padding(bottom = 96.dp)) {
        Text(stringResource(if (nudge) R.string.meal_logging_recents_nudge else R.string.meal_logging_recents_cta))
    }
}

/** The recent meal logs to log again; three at first, all after "show all". */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MealLoggingRecentsBottomSheet(
    recentMealLogs: MealLogsState,
    onSelected: (UpdateMealLog, Int) -> Unit,
    onShowAll: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.meal_logging_recents_cta))
            when (recentMealLogs) {
                is MealLogsState.Available -> LazyColumn {
                    itemsIndexed(recentMealLogs.mealLogs) { index, log ->
                        Column(Modifier.fillMaxWidth().clickable { onSelected(log, index) }.padding(vertical = 12.dp)) {
                            Text(log.description.orEmpty())
                            Text(log.displayDate)
                        }
                    }
                    item {
                        TextButton(onClick = onShowAll) { Text(stringResource(R.string.meal_logging_recents_show_all)) }
                    }
                }
                MealLogsState.Loading -> Text(stringResource(R.string.meal_logging_loading))
                else -> Text(stringResource(R.string.meal_logging_recents_none))
            }
        }
    }
}

// --- CameraPicker's pieces (CameraScreen.kt)

/** Binds the preview and the capture to [lifecycleOwner] (once it is started), replacing earlier bindings. */
suspend fun CameraBindLambda(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    imageCapture: ImageCapture,
    preview: Preview,
    previewView: PreviewView,
) {
    // Without the permission no camera opens; the screen shows its own message instead.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return
    val provider = ProcessCameraProvider.awaitInstance(context)
    provider.unbindAll()
    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        try {
            provider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture)
        } catch (e: IllegalArgumentException) {
            // No camera of that lens on this device: the preview stays empty, the gallery and text still work.
            return
        }
    }
    preview.setSurfaceProvider(previewView.surfaceProvider)
}

/** Takes a picture into [pictureFile]; [onCapture] gets its uri, [onErrorImage] the failure. */
fun PhotoCaptureAction(
    imageCapture: ImageCapture,
    pictureFile: File,
    cameraExecutor: Executor,
    onErrorImage: (ImageCaptureException) -> Unit,
    onCapture: (Uri) -> Unit,
): () -> Unit = {
    imageCapture.takePicture(
        ImageCapture.OutputFileOptions.Builder(pictureFile).build(),
        cameraExecutor,
        ImageCaptureCallback(onErrorImage) { onCapture(it.savedUri ?: Uri.fromFile(pictureFile)) },
    )
}

/** The controls under the camera: a picture from the gallery, the shutter, and [content] (the text-only way). */
@Composable
fun PhotoPicker(
    modifier: Modifier,
    onTakePhoto: () -> Unit,
    onImagePick: (Uri?) -> Unit,
    onImagePickerOpened: () -> Unit,
    content: @Composable () -> Unit,
) {
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), onImagePick)
    Row(
        modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = {
            onImagePickerOpened()
            gallery.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }) { Text(stringResource(R.string.meal_logging_gallery)) }
        Box(Modifier.semantics { contentDescription = "shutter" }) {
            TextButton(onClick = onTakePhoto) { Text(stringResource(R.string.meal_logging_take_picture)) }
        }
        content()
    }
}
