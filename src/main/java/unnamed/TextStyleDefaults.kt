/*
 * Object exposing typography and height tokens as static fields. Its init blocks and field
 * initializers run in declaration order and touch color and shape tokens between the fields.
 */
package unnamed

object TextStyleDefaults {
  init {
    ColorRole.Primary
  }

  @JvmField
  val labelLargeStyle: TypographyToken = TypographyToken.LabelLarge

  init {
    ColorRole.SurfaceContainer
  }

  @JvmField
  val containerHeight: Float = DimensionTokens.containerHeight

  init {
    ShapeToken.CornerMedium
    ColorRole.OnSurfaceVariant
  }

  @JvmField
  val titleSmallStyle: TypographyToken = TypographyToken.TitleSmall

  @JvmField
  val bodyMediumStyle: TypographyToken = TypographyToken.BodyMedium
}
