package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/** The clickable part of a consent row's text (from clickableTextStartIndex to clickableTextEndIndex). */
val TermsClickableDescription.linkText: String
    get() = text.substring(clickableTextStartIndex, clickableTextEndIndex)

/** Where the clickable part starts in the text. */
val TermsClickableDescription.link: Int
    get() = clickableTextStartIndex

/** ConsentSection's top bar: the title, a back arrow where [onBackClicked] is given, the step's progress. */
@Composable
fun ConsentTopBar(title: Int, onBackClicked: (() -> Unit)?, progress: Float?) {
    Column {
        TopAppBar(
            title = { Text(stringResource(title)) },
            navigationIcon = onBackClicked?.let { back ->
                { IconButton(onClick = back, modifier = Modifier.testTag("back_button")) { Icon(Icons.Filled.ArrowBack, null) } }
            },
        )
        progress?.let { LinearProgressIndicator(progress = it, modifier = Modifier.fillMaxWidth()) }
    }
}

/** ConsentSection's bottom button; off until the section allows it. */
@Composable
fun ConsentActionButton(onActionButtonClicked: () -> Unit, enabled: Boolean) {
    Button(
        onClick = onActionButtonClicked,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("action_button"),
    ) {
        Text(stringResource(R.string.continue_string))
    }
}

/** [text] with [linkText] (starting at [linkStart]) underlined: a tap on it calls [onLinkClick], elsewhere [onTextClick]. */
@Composable
fun DescriptionWithLink(
    modifier: Modifier,
    text: String,
    linkText: String,
    linkStart: Int,
    onLinkClick: () -> Unit,
    onTextClick: () -> Unit,
) {
    val linkEnd = linkStart + linkText.length
    val annotated = buildAnnotatedString {
        append(text.substring(0, linkStart))
        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(linkText) }
        append(text.substring(linkEnd))
    }
    ClickableText(annotated, modifier) { offset ->
        if (linkText.isNotEmpty() && offset in linkStart until linkEnd) onLinkClick() else onTextClick()
    }
}
