/*
 * Holds Compose icon content for the country picker as reusable composable lambdas.
 */
package unnamed

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Icons used by the country picker.
 */
object CountryPickerIcons {

    /**
     * The fixed test tag lets UI tests find the drop-down arrow.
     */
    val countryPickerDropDownIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = "DropDown",
            modifier = Modifier.testTag("country_picker_drop_down_icon")
        )
    }

}
