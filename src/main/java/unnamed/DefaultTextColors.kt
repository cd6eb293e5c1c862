/*
 * Measures laid-out text. resolveColor lays out a label with the given style and density, then
 * packs the rounded-up paragraph width and height into one Long, so 12.3 by 8.1 becomes 13 and 9;
 * the default variant measures defaultLabel.
 */
package unnamed

object DefaultTextColors {
    val defaultLabel = StringFunctions.repeat(10, "H")

    fun resolveColor(
        style: TextStyle3,
        density: Density,
        defaults: ThemeDefaults.Resolver,
        label: String,
        changed: Int,
    ): Long {
        val layout = ViewRenderFactory.create(label, style, Size3.create(0, 0, 15), density, defaults, changed, 64)
        return OffsetHelper.pack(PixelRounding.ceilToInt(layout.paragraph.width()), PixelRounding.ceilToInt(layout.height()))
    }

    fun resolveDefaultColor(style: TextStyle3, density: Density, defaults: ThemeDefaults.Resolver): Long {
        return resolveColor(style, density, defaults, defaultLabel, 1)
    }
}
