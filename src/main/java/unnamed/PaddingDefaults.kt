package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default spacings, paddings and colors.
 */
public object PaddingDefaults {
    /* Spacing */
    public val ExtraSmallSpacing: Dp = 4.dp
    /**
     * ExtraSmall and Small share 4.dp, and Medium and Large share 8.dp.
     */
    public val SmallSpacing: Dp = 4.dp
    public val MediumSpacing: Dp = 8.dp
    public val LargeSpacing: Dp = 8.dp
    public val ZeroSpacing: Dp = 0.dp

    public val contentPadding: PaddingValues = PaddingValues(16.dp)

    /**
     * Creates the default [FourFlowHolder] of top, start, end and content paddings.
     */
    @Composable
    public fun defaultPaddings(): FourFlowHolder = FourFlowHolder(
        topInsets = PaddingValues(top = SmallSpacing),
        startInsets = PaddingValues(start = MediumSpacing),
        endInsets = PaddingValues(top = LargeSpacing, end = ExtraSmallSpacing),
        contentPadding = PaddingValues(ZeroSpacing),
    )

    /**
     * Creates a [ComposeModifier] holding the container color, content color, disabled container
     * color and disabled content color.
     */
    @Composable
    public fun defaultColors(
        containerColor: Color = LocalColorScheme.current.containerColor,
        contentColor: Color = contentColorFor(containerColor),
    ): ComposeModifier {
        // The disabled container color always comes from the color scheme, even when
        // containerColor is passed in.
        val disabledContainerColor = LocalColorScheme.current.disabledContainerColor
        // Derived from the disabled container, not from the contentColor argument.
        val disabledContentColor = contentColorFor(disabledContainerColor)

        // Arguments are positional: container, content, disabled container, disabled content.
        return ComposeModifier(
            containerColor,
            contentColor,
            disabledContainerColor,
            disabledContentColor
        )
    }
}
