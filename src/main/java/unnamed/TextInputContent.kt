package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Hosts the text input as the collapsed field of a search bar that never expands.
@OptIn(ExperimentalMaterial3Api::class)
fun textInputContent(
    colors: TextFieldColors,
    value: State<String>,
    onValueChange: (String) -> Unit,
    inputFilter: ActionListener,
    singleLine: Boolean,
    maxLength: Int?,
    onDone: () -> Unit
): @Composable () -> Unit = {
    SearchBar(
        inputField = {
            TextInputField(
                colors = colors,
                value = value,
                onValueChange = onValueChange,
                inputFilter = inputFilter,
                singleLine = singleLine,
                maxLength = maxLength,
                onDone = onDone
            )
        },
        expanded = false,
        onExpandedChange = {},
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        colors = SearchBarDefaults.colors(containerColor = Color.Transparent),
        tonalElevation = 0.dp
    ) {}
}
