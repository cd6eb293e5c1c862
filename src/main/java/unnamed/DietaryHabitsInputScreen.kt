/*
 * Renders the dietary habits form: a header with a close action, a scrolling body of three option
 * groups (food type, intolerances, additional restrictions) and a save button in the footer. Each
 * group is drawn from a list in viewState, and its chips are marked selected by comparing them
 * with the state's selection fields. Taps go to the callbacks: food type and restriction are
 * chosen one at a time, while intolerances are toggled.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Holds no state of its own: every selection and button press is only reported through the
 * callbacks, so the chips change only when the caller supplies a new viewState.
 */
@Composable
fun DietaryHabitsInputScreen(
    viewState: DietaryPreferencesViewState,
    onFoodTypeSelected: (FoodType) -> Unit,
    onIntoleranceSelected: (DietaryOption, Boolean) -> Unit,
    onRestrictionSelected: (DietaryRestriction) -> Unit,
    onClosePressed: () -> Unit,
    onButtonClicked: () -> Unit
) {
    // This is not Material's IconButton: it takes a header, a close action, a body lambda that
    // receives padding values, and a footer. The body applies those padding values before
    // verticalScroll, so they stay fixed outside the scrolling area, while the 24dp sides and the
    // 32dp top and 24dp bottom come after it and scroll with the content.
    IconButton(
        title = R.string.dietary_habits_info_screen_header,
        headerColor = LocalAppColorPalette.current.surface,
        actionIcon = R.drawable.ic_close,
        onActionClicked = onClosePressed,
        renderContent = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 32.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The image fills the width, and its content description is a fixed English
                // string, not a string resource.
                Image(
                    painter = painterResource(id = R.drawable.ic_stomach),
                    contentDescription = "Dietary Banner",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.dietary_habits_input_screen_title),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = LocalTypography.current.getStyleOverline()
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Section headings are uppercased in code; Kotlin's uppercase() ignores the device
                // locale, so the resource keeps its own casing.
                Text(
                    text = stringResource(R.string.dietary_habits_input_screen_food_type_title).uppercase(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = LocalTypography.current.getStyleLabel()
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Single choice: a chip is selected only when it equals selectedFoodType, and a
                // tap just reports the option, leaving it to the caller to clear the previous
                // choice.
                viewState.foodTypes.forEach { option ->
                    DietaryOptionChip(
                        text = stringResource(option.title),
                        selected = option == viewState.selectedFoodType,
                        onClick = { onFoodTypeSelected(option) }
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // Each chip is followed by 12dp, so the last chip plus this 28dp spacer gives 40dp
                // before the next heading.
                Spacer(modifier = Modifier.height(28.dp))
                Text(
                    text = stringResource(R.string.dietary_habits_input_screen_intolerances_title).uppercase(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = LocalTypography.current.getStyleLabel()
                )
                Spacer(modifier = Modifier.height(16.dp))
                viewState.intolerances.forEach { option ->
                    val isSelected = viewState.selectedIntolerance.any { it == option }
                    DietaryOptionChip(
                        text = stringResource(option.title),
                        selected = isSelected,
                        onClick = { onIntoleranceSelected(option, !isSelected) }
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                Spacer(modifier = Modifier.height(28.dp))
                Text(
                    text = stringResource(R.string.dietary_habits_input_screen_additional_restrictions_title).uppercase(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = LocalTypography.current.getStyleLabel()
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Same single-choice pattern as the food types, matched against
                // selectedRestriction.
                viewState.restrictions.forEach { option ->
                    DietaryOptionChip(
                        text = stringResource(option.title),
                        selected = option == viewState.selectedRestriction,
                        onClick = { onRestrictionSelected(option) }
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        },
        footerContent = {
            SelectableTextButton(
                text = stringResource(R.string.dietary_habits_input_screen_save),
                enabled = viewState.saveButtonEnabled,
                onClick = onButtonClicked,
                modifier = Modifier
                    .padding(24.dp)
                    .navigationBarsPadding()
            )
        }
    )
}
