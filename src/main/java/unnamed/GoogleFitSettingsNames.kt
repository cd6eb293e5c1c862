package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garvavia.google_fit.ui.GoogleFitFragment

// Names the Google Fit settings screen (GoogleFitFragment, GoogleFitSettingsViewModel, its screen and
// collectors) uses for the build's classes.

/** AppEventLogger's session and event stores (it keeps both, calls neither): the graph's session tracker and analytics. */
typealias SessionStore = AppSessionTracker
typealias EventRepository = EventLogger2

/** The sync settings' store: the graph builds SyncManager on the preferences. */
val SyncManager.storage: PreferencesRepository get() = repository as PreferencesRepository

/** The screen's one-off effects: the links it opens. */
typealias SettingsEffect = NavigationEvent25

/** A web page opened from the screen (behind the app's external-link confirmation). */
typealias BrowserDestination = ExternalUrlDestination

/** The activity's way out to links, as the graph hands it to the fragment. */
val GoogleFitFragment.navigator: ExternalNavigationHandler get() = settings

/** What the fragment component does for the Google Fit screen (FragmentComponentImpl.inject(GoogleFitFragment)). */
interface GoogleFitFragmentInjector {
    fun inject(googleFitFragment: GoogleFitFragment)
}

/** The Google Fit screen's generated Hilt base: it injects the fragment once, on attach. */
abstract class GoogleFitBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as GoogleFitFragmentInjector).inject(this as GoogleFitFragment)
        }
    }
}

/** A settings screen's top bar: [title], centred when [centeredTitle], after [navigationIcon]. */
@Composable
fun SettingsTopBar(title: String, centeredTitle: Boolean, navigationIcon: @Composable () -> Unit) =
    TopBar(title = title, centerTitle = centeredTitle, navigationIcon = navigationIcon)

/** A link as a text button of [shape] and [contentPadding], its [text] aligned by [textAlign]. */
@Composable
fun TextLinkButton(
    modifier: Modifier = Modifier,
    buttonModifier: Modifier = Modifier,
    shape: Shape,
    text: String,
    textAlign: TextAlign,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
) {
    TextButton(onClick = onClick, modifier = buttonModifier, shape = shape, contentPadding = contentPadding) {
        Text(text = text, modifier = modifier, textAlign = textAlign, color = LocalAppColorPalette.current.linkText)
    }
}

/** A runtime permission asked for from a screen (the Google Fit screen's activity recognition). */
object RequestPermissionUi {
    /** Starts asking at once (its flag set), as the screen composes the request when it wants it. */
    @Composable
    fun rememberPermissionRequestState(permission: String): PermissionState =
        remember { PermissionState(permission = permission, granted = true) }

    /**
     * While [permissionState]'s flag is set (cleared here, so one flag asks once): a permission
     * already held calls [onGranted]; else the user is asked, and a grant calls [onGranted], a
     * denial [onNeedsRationale] where the app should explain why, [onDenied] otherwise.
     */
    @Composable
    fun requestPermission(
        context: Context,
        permissionState: PermissionState,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onNeedsRationale: () -> Unit,
    ) {
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            when {
                granted -> onGranted()
                context is Activity && ActivityCompat.shouldShowRequestPermissionRationale(context, permissionState.permission) ->
                    onNeedsRationale()
                else -> onDenied()
            }
        }
        if (permissionState.granted.value) {
            permissionState.granted.value = false
            if (ContextCompat.checkSelfPermission(context, permissionState.permission) == PackageManager.PERMISSION_GRANTED) {
                onGranted()
            } else {
                LaunchedEffect(Unit) { launcher.launch(permissionState.permission) }
            }
        }
    }
}
