package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.garvavia.diga.R

// The frame the screens share: the theme their content is wrapped in, the top bar and its back button.

/** The screens' themed wrapper is the app's theme: `ThemedDialogContent(isDark) { … }`. */
@Composable
fun ThemedDialogContent(isDark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    AppTheme(isDark, content)

/** As compiler-output screens call it: `(isDark, content, composer, changed)`. */
fun ThemedDialogContent(isDark: Boolean, content: ComposableLambda, composer: Composer, changed: Int) =
    AppTheme.Themed(isDark, content, composer, changed)

/** The app's theme around a screen, dark or light as the system is set. */
object ThemeWrapper {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = AppTheme(content = content)

    @Composable
    fun ThemedDialogContent(content: @Composable () -> Unit) = AppTheme(content = content)
}

/** Material 3's Scaffold as the screens name it. */
@Composable
fun ScaffoldLayout(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(
    modifier, topBar, bottomBar, snackbarHost, floatingActionButton,
    containerColor = containerColor, contentWindowInsets = contentWindowInsets, content = content,
)

/**
 * The screens' top bar: the title (with an optional subtitle beneath it) at the start, or centred
 * when [centerTitle]; the navigation icon before it and the actions at the end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: String = "",
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    centerTitle: Boolean = false,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    val titleContent: @Composable () -> Unit = {
        Column {
            Text(title, style = MaterialTheme.typography.titleLarge)
            if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall)
        }
    }
    if (centerTitle) {
        CenterAlignedTopAppBar(titleContent, modifier, navigationIcon, actions)
    } else {
        TopAppBar(titleContent, modifier, navigationIcon, actions)
    }
}

/** A top bar with no title whose navigation icon, drawable [navigationIcon], calls [onNavigationClick]. */
@Composable
fun TopBar(navigationIcon: Int, onNavigationClick: () -> Unit, modifier: Modifier = Modifier) =
    TopBar(modifier = modifier, navigationIcon = { BackButton(onNavigationClick, iconRes = navigationIcon) })

/** The back arrow of a top bar; [onClick] goes back. */
@Composable
fun BackButton(onClick: () -> Unit, modifier: Modifier = Modifier, iconRes: Int = R.drawable.ic_back) =
    TopBarIconButton(iconRes, onClick, modifier)

/** The close cross of a top bar; [onClick] dismisses. */
@Composable
fun CloseIconButton(onClick: () -> Unit, modifier: Modifier = Modifier) =
    TopBarIconButton(R.drawable.ic_close, onClick, modifier)

/** An icon of a top bar, the drawable [iconRes], that calls [onClick]. */
@Composable
fun TopBarIconButton(iconRes: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painterResource(iconRes), contentDescription = null)
    }
}
