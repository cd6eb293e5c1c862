package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * A composable that draws a given [Painter]. If the [painter] has no intrinsic size, or both of its
 * intrinsic dimensions are infinite, the composable gets a fixed default size.
 *
 * @param painter to draw into the content
 * @param contentDescription text used by accessibility services to describe what this composable
 * represents. This text should be localized, such as by using [androidx.compose.ui.res.stringResource]
 * or similar
 * @param modifier to apply to this layout
 * @param color tint applied to the [Painter] when it is drawn; [Color.Unspecified] applies none
 */
@Composable
fun PainterImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    color: Color,
) {
    // Remembered per color, so recomposition does not create a new ColorFilter each time.
    val colorFilter = remember(color) {
        // Use Color.Unspecified to signal that a ColorFilter should not be applied
        if (color == Color.Unspecified) {
            null
        } else {
            // SrcIn keeps the painter's alpha shape and replaces its colours with the tint.
            ColorFilter.tint(color, BlendMode.SrcIn)
        }
    }

    // Semantics are added only with a description. Without one, the image stays out of
    // accessibility.
    val semantics = if (contentDescription != null) {
        Modifier.semantics {
            this.contentDescription = contentDescription
            role = Role.Image
        }
    } else {
        Modifier
    }

    // Fall back to the default size when the painter gives no usable intrinsic size.
    val layoutModifier = when {
        painter.intrinsicSize == Size.Unspecified -> defaultSizeModifier
        // Only when both dimensions are infinite. With one finite dimension the painter keeps
        // sizing itself.
        painter.intrinsicSize.let { it.width.isInfinite() && it.height.isInfinite() } -> defaultSizeModifier

        else -> Modifier
    }

    Box(
        modifier = modifier
            .then(layoutModifier)
            .paint(painter = painter, contentScale = ContentScale.Fit, colorFilter = colorFilter)
            .then(semantics)
    )
}

/**
 * For example, a ColorPainter reports Size.Unspecified and so ends up 24 × 24 dp.
 */
private val defaultSizeModifier = Modifier.size(24.dp)
