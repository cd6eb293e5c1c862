package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

/** The image at [icon] (a goal template's icon URL). */
@Composable
fun IconImage(icon: String, modifier: Modifier, contentDescription: String?) =
    AsyncImage(icon, contentDescription, modifier)
