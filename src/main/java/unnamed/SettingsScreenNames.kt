package unnamed

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.garvavia.diga.R
import dagger.hilt.android.EntryPointAccessors

// What the settings screen's composables (UserProfileScreens, SettingsItemsKt, ContentLayout,
// OfflineBannerContent) call that the build lacks, written from their calls.

/** The settings state's status (StateValue.status): LoadingState while the screen is busy. */
typealias ContentKey = Any?

/**
 * An image from [url], [placeholder] while it loads or when it can't be had; loaded by the application's image
 * loader (its graph's, on the signed-in client), as the first commit's AsyncImage takes it from the application.
 */
@Composable
fun NetworkImage(
    url: String,
    modifier: Modifier,
    contentDescription: String?,
    placeholder: Painter,
    memoryCachePolicy: CachePolicy,
    diskCachePolicy: CachePolicy,
) {
    val context = LocalContext.current
    val request = ImageRequest.Builder(context).data(url)
        .memoryCachePolicy(memoryCachePolicy).diskCachePolicy(diskCachePolicy).build()
    val imageLoader = EntryPointAccessors.fromApplication(context, ApplicationComponent::class.java).imageLoader
    AsyncImage(model = request, contentDescription = contentDescription, imageLoader = imageLoader, modifier = modifier,
        placeholder = placeholder, error = placeholder)
}

/** Keeps the content clear of the navigation bar. */
fun Modifier.contentInsetsPadding(): Modifier = navigationBarsPadding()

@Composable
fun ListDivider(modifier: Modifier) = HorizontalDivider(modifier)

/** A screen with its title and back button at the top, [top] under them and [body] below. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(
    @StringRes title: Int,
    containerColor: Color,
    onNavigationClicked: () -> Unit,
    top: @Composable () -> Unit,
    body: @Composable () -> Unit,
) {
    Scaffold(
        containerColor = containerColor,
        topBar = {
            Column {
                TopAppBar(
                    title = { Text(stringResource(title)) },
                    navigationIcon = {
                        IconButton(onClick = onNavigationClicked, modifier = Modifier.testTag("backButton")) {
                            Icon(painterResource(R.drawable.ic_back), contentDescription = null)
                        }
                    },
                )
                top()
            }
        },
    ) { padding -> Box(Modifier.padding(padding)) { body() } }
}

/** A hint under the top of a screen (e.g. that the app is offline). */
@Composable
fun EditHintDefault(@StringRes text: Int) {
    Text(stringResource(text), Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.bodySmall)
}

// The section's entries (SectionItemsContent, a section's content in compiled form) under the names it reads.

typealias ToggleItem = SwitchSpec
typealias OptionItem = SelectableSpec
typealias OptionSelection = DropdownSelectionItem
typealias StringLiteralOrRef = TextValue

val OptionalSpec.iconRes: Int? get() = limit
val OptionalSpec.titleRes: Int get() = offset
fun OptionalSpec.valueText(): TextValue = sortOrder
fun OptionalSpec.isChecked(): Boolean? = enabled
val OptionalSpec.tag: String get() = title.orEmpty()

/** A composable called in compiled form: [content] run in [composer]'s current group. */
@Suppress("UNCHECKED_CAST")
private fun compiled(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, changed)

/** The section's switch and menu rows, in compiled form. */
object UserProfileScreens {
    fun ToggleRow(item: OptionalSpec, enabled: Boolean, onItemClicked: (OptionalSpec) -> Unit, composer: Composer, changed: Int) =
        compiled(composer, changed) { renderSwitchItem(item, enabled, onItemClicked) }

    fun OptionRow(item: OptionalSpec, enabled: Boolean, onSelected: (DropdownSelectionItem) -> Unit, composer: Composer, changed: Int) =
        compiled(composer, changed) { renderItemRow(item, enabled, onSelected) }
}

/** A row of an icon, a title and a subtitle, in compiled form. */
fun SettingsIconItem(title: String, subtitle: String, enabled: Boolean, hasBadge: Boolean, iconRes: Int?, testTag: String,
    onClick: () -> Unit, composer: Composer, changed: Int) =
    compiled(composer, changed) { SettingsIconItem(title, subtitle, enabled, hasBadge, iconRes, testTag, onClick) }

/**
 * Resource text has each "%s" removed, not filled. ItemList parts resolve recursively and
 * concatenate, so an empty list gives "".
 */
fun StringLiteralOrRef.resolveText(context: Context): String {
    var text = ""
    when (this) {
        is IntValue -> text = context.getString(value).replace("%s", "")
        is StringLiteral -> text = value
        is ItemList -> {
            for (item in items) {
                text += item.resolveText(context)
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
    return text
}

object StringResources {
    fun getString(composer: Composer, @StringRes res: Int): String = composer.z(LocalContext).getString(res)

    fun stringResource(composer: Composer, id: Int) = pJ0.h(composer, id)
}

/** The options of an entry's menu, opened over it. */
@Composable
fun SettingsDropdownMenu(expanded: Boolean, onDismiss: () -> Unit, onSelect: (String) -> Unit, menuItems: List<String>) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        menuItems.forEach { label -> DropdownMenuItem(text = { Text(label) }, onClick = { onSelect(label) }) }
    }
}

/** [content] (a switch) with or without the minimum touch size around it. */
@Composable
fun SwitchWrapper(enforceMinimumSize: Boolean, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides if (enforceMinimumSize) 48.dp else Dp.Unspecified, content = content)
}

/** The "new" badge beside an entry's title. */
@Composable
fun NewBadge(modifier: Modifier) {
    Text(stringResource(R.string.learn_section_accessory_badge_new), modifier, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall)
}

val ColorScheme.titleTextColor: Color get() = onSurface
val ColorScheme.subtitleTextColor: Color get() = onSurfaceVariant
val Typography.titleTextStyle: TextStyle get() = titleTextStyle(this)

/** The unit an option of the units section stands for. */
fun unitOf(option: DropdownSelectionItem): Any? =
    listOf(Kilograms, DefaultWeightUnit, Stones).firstOrNull { it.label == option.id }
        ?: listOf(MetricLength, ImperialLength).firstOrNull { it.id == option.id }
        ?: BloodSugarUnit.entries.firstOrNull { it.id == option.id }

/** The text of a string resource, a literal, or a resource formatted with the texts after it. */
@Composable
fun TextValue.asString(): String = when (this) {
    is StringInteger -> stringResource(value)
    is StringLiteral -> value
    is ItemList -> {
        val first = items.firstOrNull()
        val rest = items.drop(1).map { it.asString() }
        if (first is StringInteger) stringResource(first.value, *rest.toTypedArray()) else (listOfNotNull(first?.asString()) + rest).joinToString(" ")
    }
    else -> toString()
}
