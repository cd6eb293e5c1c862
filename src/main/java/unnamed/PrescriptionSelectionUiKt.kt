/*
 * Renders a screen where the user picks a prescription count from a list of options or, when
 * allowed, a custom number on a stepper, then confirms it. PrescriptionSelectionScreen reads the
 * view model's state and passes its fields to PrescriptionSelectionContent, which keeps the chosen
 * number in one saveable state. Option buttons, the more button and the stepper all write that
 * value, and only the bottom-bar button passes it out. A separate remembered flag marks the custom
 * option as active, which clears the list highlight and shows the stepper.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * The stepper's value comes from the caller and each change goes straight to
 * onPrescriptionNumberSelected; in this file the caller writes it into selectedPrescriptionNumber,
 * and the recomposition feeds the new number back in.
 */
@Composable
internal fun PrescriptionUnitRow(value: Int, min: Int, max: Int, onPrescriptionNumberSelected: (Int) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        NumberStepper(
            modifier = Modifier.padding(top = 12.dp).align(Alignment.CenterHorizontally),
            value = value,
            min = min,
            max = max,
            onValueChange = onPrescriptionNumberSelected
        )
        Text(
            text = stringResource(R.string.prescription_selection_keypad_unit),
            modifier = Modifier.padding(top = 8.dp).align(Alignment.CenterHorizontally),
            style = LocalAppTypography.current.bodySmall.copy(color = LocalColorPalette.current.secondaryText),
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The modifier order matters: the 24dp top padding sits outside the box, the border is drawn on
 * the shape, clip and background then fill the same shape, and the last padding insets the text
 * inside the fill.
 */
@Composable
internal fun PrescriptionInfoText() {
    val shape = appShapes.small
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .border(BorderStroke(2.dp, LocalColorPalette.current.infoBorder), shape)
            .clip(shape)
            .background(LocalColorPalette.current.infoBackground)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        text = stringResource(R.string.prescription_selection_info),
        style = LocalAppTypography.current.labelSmall.copy(color = LocalColorPalette.current.infoText),
    )
}

@Composable
fun PrescriptionSelectionContent(
    title: Int,
    @StringRes header: Int,
    @StringRes body: Int,
    prescriptions: List<PrescriptionOption>,
    showMoreOption: Boolean,
    morePrescriptionsInitialValue: Int,
    morePrescriptionsMinValue: Int,
    morePrescriptionsMaxValue: Int,
    onPrescriptionNumberSelected: (Int) -> Unit,
    onBackPressed: () -> Unit,
) {
    // The initializer runs only when no saved value exists, so the number survives configuration
    // changes and later prescriptions lists do not reach it here.
    val selectedPrescriptionNumber: MutableState<Int> = rememberSaveable {
        mutableStateOf(prescriptions.firstOrNull()?.prescriptionNumber ?: 0)
    }
    // This runs on first composition and again whenever prescriptions changes. The first run leaves
    // the saved selection alone; later runs set it back to the first option, or 0 for an empty list.
    val isFirstPrescriptionsRun = remember { mutableStateOf(true) }
    LaunchedEffect(prescriptions) {
        // The flag uses plain remember, so after recreation it is true again and the restored
        // selection is kept on that first run.
        if (isFirstPrescriptionsRun.value) {
            isFirstPrescriptionsRun.value = false
        } else {
            selectedPrescriptionNumber.value = prescriptions.firstOrNull()?.prescriptionNumber ?: 0
        }
    }
    ToolbarScaffold(
        title = title,
        showBackButton = true,
        backgroundColor = LocalColorPalette.current.background,
        onBackPressed = onBackPressed,
        bottomBar = {
            ColoredLabelButton(
                text = stringResource(R.string.prescription_selection_action),
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 24.dp),
            ) {
                // Option taps only change local state; this is the one place the choice leaves the
                // screen. With the more option active, it sends whatever the stepper last set.
                onPrescriptionNumberSelected(selectedPrescriptionNumber.value)
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 24.dp),
        ) {
            Text(
                text = stringResource(id = header),
                style = LocalAppTypography.current.titleSmall,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = body),
                style = LocalAppTypography.current.headlineSmall,
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Unlike the number, this flag resets to false on recreation. Example: options 1 and 3
            // with the stepper at 5; after recreation the stepper is hidden and no option is
            // highlighted, yet confirming sends 5.
            var selectedOptionMore by remember { mutableStateOf(false) }
            prescriptions.forEach { prescription ->
                val optionLabel = stringResource(id = prescription.title)
                // A listed option is highlighted only while the more option is off, so if
                // morePrescriptionsInitialValue is 2 and a listed option is also 2, choosing more
                // leaves that list button unhighlighted.
                val selected = prescription.prescriptionNumber == selectedPrescriptionNumber.value && !selectedOptionMore
                SelectableTextButton(
                    text = optionLabel,
                    selected = selected,
                ) {
                    // Picking a listed option replaces any custom number and hides the stepper.
                    selectedPrescriptionNumber.value = prescription.prescriptionNumber
                    selectedOptionMore = false
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
            if (showMoreOption) {
                val moreOptionLabel = stringResource(id = R.string.prescription_selection_option_more)
                SelectableTextButton(
                    text = moreOptionLabel,
                    selected = selectedOptionMore,
                ) {
                    selectedOptionMore = true
                    // Each tap on more resets the number to morePrescriptionsInitialValue,
                    // discarding any earlier stepper value.
                    selectedPrescriptionNumber.value = morePrescriptionsInitialValue
                }
                // The stepper writes straight into selectedPrescriptionNumber, not into the outer
                // callback.
                AnimatedVisibility(visible = selectedOptionMore) {
                    PrescriptionUnitRow(
                        value = selectedPrescriptionNumber.value,
                        min = morePrescriptionsMinValue,
                        max = morePrescriptionsMaxValue,
                        onPrescriptionNumberSelected = {
                            selectedPrescriptionNumber.value = it
                        }
                    )
                }
            }
            PrescriptionInfoText()
        }
    }
}

@Composable
fun PrescriptionSelectionScreen(
    viewModel: PrescriptionSelectionViewModel,
    onPrescriptionNumberSelected: (Int) -> Unit,
    onBackPressed: () -> Unit,
) {
    // Each new state emission recomposes the content with the fields of its data.
    val state = viewModel.state.collectAsState().value.data
    PrescriptionSelectionContent(
        title = state.title,
        header = state.header,
        body = state.body,
        prescriptions = state.prescriptions,
        showMoreOption = state.showMoreOption,
        morePrescriptionsInitialValue = state.morePrescriptionsInitialValue,
        morePrescriptionsMinValue = state.morePrescriptionsMinValue,
        morePrescriptionsMaxValue = state.morePrescriptionsMaxValue,
        onPrescriptionNumberSelected = onPrescriptionNumberSelected,
        onBackPressed = onBackPressed,
    )
}
