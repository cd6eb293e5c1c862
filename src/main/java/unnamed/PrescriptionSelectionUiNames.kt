package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// The composables the prescription selection (PrescriptionSelectionUiKt, NumberStepperKt) is written with.

/** A screen with a top bar of its [title] (and a back arrow calling [onBackPressed]) and a [bottomBar]. */
@Composable
fun ToolbarScaffold(
    @StringRes title: Int,
    showBackButton: Boolean,
    backgroundColor: Color,
    onBackPressed: () -> Unit,
    bottomBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(
    topBar = { AppTopBar(stringResource(title), showBackButton) { BackNavigationButton(onBackPressed) } },
    bottomBar = bottomBar,
    containerColor = backgroundColor,
    content = content,
)

/** The screen's filled action button, as wide as the screen. */
@Composable
fun ColoredLabelButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) = ColoredLabelButton(
    modifier = modifier.fillMaxWidth(),
    text = text,
    color = LocalColorPalette.current.onPrimary,
    enabled = true,
    colors = ButtonColorDefaults.buttonColors(containerColor = LocalColorPalette.current.primary),
    onClick = onClick,
)

/** One of several options: its border shows whether it is the [selected] one. */
@Composable
fun SelectableTextButton(text: String, selected: Boolean, onClick: () -> Unit) = Text(
    text = text,
    modifier = Modifier
        .fillMaxWidth()
        .border(
            BorderStroke(if (selected) 2.dp else 1.dp, if (selected) LocalColorPalette.current.primary else LocalColorPalette.current.neutral1),
            appShapes.small,
        )
        .selectable(selected = selected, onClick = onClick)
        .padding(16.dp),
    style = LocalAppTypography.current.bodyMedium,
)

/** The number field between a stepper's buttons: digits, with the [label] above them. */
@Composable
fun ValueTextField(value: String, label: String?, enabled: Boolean, onValueChange: (String) -> Unit) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    enabled = enabled,
    label = label?.let { { Text(it) } },
    singleLine = true,
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    modifier = Modifier.width(96.dp).testTag("stepper_value"),
)
