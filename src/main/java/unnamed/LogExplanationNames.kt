/*
 * Injects the explanation fragment and draws its Compose screens. The base fragment casts its
 * component to the injector interface and injects itself at most once per instance. Both
 * composables hand their content to one private frame: a title bar whose close icon calls the back
 * callback, a scrolling content column, and a full-width button calling the continue callback. The
 * multi-page screen draws only the page its data selects.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import com.garvavia.ui.seriesMeasurementUI.LogExplanationFragment

// Names LogExplanationFragment (the explanation before a series' first log) is written with.

/** The fragment component's injection of the log explanation (FragmentComponentImpl). */
interface LogExplanationFragmentInjector {
    /**
     * The component returned by generatedComponent() must implement this, or the cast in inject()
     * throws ClassCastException.
     */
    fun inject(logExplanationFragment: LogExplanationFragment)
}

/** LogExplanationFragment's generated Hilt base: injected once from its activity's component. */
abstract class BaseLogExplanationFragment : HiltIntroFragmentBase() {
    /**
     * Per-instance guard, so a new fragment instance starts uninjected.
     */
    private var injected = false

    override fun inject() {
        if (!injected) {
            // The flag is set before the casts, so if either cast or the injection throws, later
            // calls skip injection rather than retry. Any subclass other than
            // LogExplanationFragment fails the second cast.
            injected = true
            (generatedComponent() as LogExplanationFragmentInjector).inject(this as LogExplanationFragment)
        }
    }
}

/** The explanation of one screen: its picture, a header and two sections, closed by the cross, left by continue. */
@Composable
fun ContinueScreen(data: ExplanationSingleScreenData, onBackClicked: () -> Unit, onContinueClicked: () -> Unit) =
    ExplanationFrame(data.toolbarTitle, R.string.continue_string, onBackClicked, onContinueClicked) {
        Image(painterResource(data.topImage), contentDescription = null, modifier = Modifier.fillMaxWidth())
        Text(stringResource(data.headerText), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(data.subheader1), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(data.body1), style = MaterialTheme.typography.bodyMedium)
        Text(stringResource(data.subheader2), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(data.body2), style = MaterialTheme.typography.bodyMedium)
    }

/** The explanation of several pages: the page [ExplanationMultiScreenData.page] of its screens, under the button its state names. */
@Composable
fun ContinueContent(data: ExplanationMultiScreenData, onBackClicked: () -> Unit, onContinueClicked: () -> Unit) =
    ExplanationFrame(R.string.food, data.buttonTitle, onBackClicked, onContinueClicked) {
        // data.page indexes data.screens directly and must lie in 0 until screens.size, or the
        // list throws; page 1 of three screens shows the second.
        when (val screen = data.screens[data.page]) {
            is ExplanationScreenOne -> {
                Image(painterResource(screen.icon), contentDescription = null, modifier = Modifier.fillMaxWidth())
                Text(stringResource(screen.title), style = MaterialTheme.typography.headlineSmall)
                MarkdownText(stringResource(screen.body), MaterialTheme.typography.bodyMedium, Color.Unspecified)
            }
            is ExplanationScreenTwoState -> screen.sections.forEach { section ->
                Text(stringResource(section.sectionTitleResId), style = MaterialTheme.typography.titleMedium)
                // Each item adds its icon, title and markdown body in that order, all inside the
                // frame's scrolling column.
                section.items.forEach { item ->
                    Image(painterResource(item.icon), contentDescription = null)
                    Text(stringResource(item.title), style = MaterialTheme.typography.titleSmall)
                    MarkdownText(stringResource(item.body), MaterialTheme.typography.bodyMedium, Color.Unspecified)
                }
            }
        }
    }

/**
 * title and button are string resource ids, resolved here with stringResource.
 */
@Composable
private fun ExplanationFrame(title: Int, button: Int, onBackClicked: () -> Unit, onContinueClicked: () -> Unit, content: @Composable () -> Unit) =
    Scaffold(topBar = { TopBar(title = stringResource(title), navigationIcon = { CloseIconButton(onBackClicked) }) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
            // weight(1f) gives the content the height left after the spacer and button and scrolls
            // it there, so the button stays visible however long the content is.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) { content() }
            Spacer(Modifier.height(16.dp))
            Button(onClick = onContinueClicked, modifier = Modifier.fillMaxWidth()) { Text(stringResource(button)) }
        }
    }
