package unnamed

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A full-width line between sections, [thickness] dp thick, in the theme's divider colour. */
@Composable
fun AppDivider(modifier: Modifier = Modifier, thickness: Int = 1) =
    HorizontalDivider(modifier, thickness.dp, LocalAppColors.current.divider)

/** A one-dp line between rows, in [color] (the theme's divider colour unless given). */
@Composable
fun LineDivider(modifier: Modifier = Modifier, color: Color = LocalAppColors.current.divider) =
    HorizontalDivider(modifier, color = color)
