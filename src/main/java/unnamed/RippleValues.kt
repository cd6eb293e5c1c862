/*
 * Shared ripple alpha presets, where each low value is half of the default, together with a
 * typography key.
 */
package unnamed

object RippleValues {
    val typographyKey = TypographyKey({ ColorProviderOption.secondary })

    val defaultRippleAlpha = RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f)

    val lowRippleAlpha = RippleAlpha(0.08f, 0.12f, 0.04f, 0.12f)
}
