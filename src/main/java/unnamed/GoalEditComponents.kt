/*
 * Compose hints shown above editable fields: a full-width, centered label drawn on a colored
 * rectangle, with its text taken from a string resource.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.RectangleShape
import com.garvavia.diga.R

/**
 * Single-argument form, always using the red background.
 */
@Composable
fun EditHint(
    @StringRes resId:Int
)= EditHint(resId,color = backgroundRed)

@Composable
fun EditHint(
    @StringRes resId:Int,
    color: Color =backgroundRed
)= EditHintText(text = stringResource(id = resId),color)


/**
 * Only the background follows color, and the text color stays hintTextColor in every case.
 */
@Composable
private fun EditHintText(
    text: String,
    color: Color =backgroundRed
) = Text(
    text,
    style = Typography.labelSmall.copy(color = hintTextColor),
    textAlign = TextAlign.Center,
    modifier = Modifier
        .fillMaxWidth()
        .background(color, RectangleShape)
        .padding(horizontal = 15.dp, vertical = 11.dp))

/**
 * Formats the source name into the string resource and keeps the default red background.
 */
@Composable
fun ExternalSourceEditHint(
    measurementSource: String,
) = EditHintText(stringResource(id = R.string.measurement_external_source_edit_hint, measurementSource))
