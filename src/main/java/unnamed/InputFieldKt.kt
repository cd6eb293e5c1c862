/*
 * Two composables render a tappable field through FoodTagsContent inside ContentWrapper.
 * PaddedField is a fixed preset of PaddedFieldWithPadding: it shows no close control and uses
 * taller padding.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PaddedField(
    modifier: Modifier,
    @DrawableRes iconRes: Int? = null,
    @StringRes labelRes: Int?,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Vertical padding here is 14dp, against the 8dp default of PaddedFieldWithPadding; horizontal
    // padding stays at 16dp.
    PaddedFieldWithPadding(
        modifier = modifier,
        iconRes = iconRes,
        labelRes = labelRes,
        enabled = enabled,
        padding = PaddingValues(16.dp, 14.dp, 16.dp, 14.dp),
        showClose = false,
        onClick = onClick,
    )
}

/**
 * Unlike PaddedField, onClick may be null and enabled defaults to false. Every value passes
 * unchanged to FoodTagsContent.
 */
@Composable
fun PaddedFieldWithPadding(
    modifier: Modifier,
    @DrawableRes iconRes: Int?,
    @StringRes labelRes: Int?,
    enabled: Boolean = false,
    padding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
    showClose: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    ContentWrapper {
        FoodTagsContent(
            modifier = modifier,
            onClick = onClick,
            enabled = enabled,
            padding = padding,
            iconRes = iconRes,
            labelRes = labelRes,
            showClose = showClose,
        )
    }
}
