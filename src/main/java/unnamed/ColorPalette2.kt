/*
 * Color values exposed as JVM static fields and copied from BaseColors. defaultColor can reuse
 * accent because accent is initialized first.
 */
package unnamed

object ColorPalette2 {

    @JvmField
    val accent: Long = BaseColors.accent

    @JvmField
    val primary: Long = BaseColors.primary

    @JvmField
    val secondary: Long = BaseColors.secondary

    @JvmField
    val surface: Long = BaseColors.surface

    @JvmField
    val background: Long = BaseColors.background

    @JvmField
    val defaultColor: Long = accent
}
