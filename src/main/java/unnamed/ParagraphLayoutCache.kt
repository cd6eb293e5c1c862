/*
 * Lays out one text for given constraints and layout direction, reusing built intrinsics and the
 * intrinsic height for one width. Intrinsics are built lazily from the text, the
 * direction-resolved style, the font resolver and the density, so setDensity must supply a
 * non-null density before the first layout or height query. intrinsicHeight calls layoutParagraph,
 * which calls getIntrinsics, and a density change clears all of these caches together.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

/**
 * Caches the intrinsics and the paragraph layout of a single text.
 */
class ParagraphLayoutCache(
  private var text: String,
  private var style: TextStyle3,
  private var fontFamilyResolver: ThemeDefaults.FontResolver,
  private var overflow: Int,
  private var softWrap: Boolean,
  private var maxLines: Int,
  private var minLines: Int
) {
  internal var density: Density? = null
  private var paragraph: TextParagraph? = null
  private var dirty = false
  private var paragraphCache: ParagraphCache? = null
  private var intrinsics: AxisRange? = null
  private var lastIntrinsicsDirection: LayoutDirection? = null
  private var lastDensity = InlineDensity.Unspecified
  private var cachedSize = OffsetHelper.pack(0, 0)
  private var cachedConstraints = Size3.packed(0, 0, 0, 0)
  private var cachedWidth = -1
  private var cachedIntrinsicHeight = -1

  fun intrinsicHeight(width: Int, layoutDirection: LayoutDirection): Int {
    // Only one width is cached; -1 marks an empty cache, and the second check keeps a query for
    // width -1 from returning it.
    if (width == cachedWidth && cachedWidth != -1) {
      return cachedIntrinsicHeight
    }

    // Fixed width with unbounded height, so the paragraph reports the full height of the text at
    // that width; a height of 40.2 rounds up to 41.
    val maxIntrinsicHeightConstraints = Size3.create(0, width, 0, Int.MAX_VALUE)
    val paragraph = layoutParagraph(maxIntrinsicHeightConstraints, layoutDirection)
    val intrinsicHeight = paragraph.getHeight().ceilToInt()

    cachedWidth = width
    cachedIntrinsicHeight = intrinsicHeight
    return intrinsicHeight
  }

  fun layoutParagraph(constraints: Long, layoutDirection: LayoutDirection): TextParagraph {
    val paragraphIntrinsics = getIntrinsics(layoutDirection)
    // The fitted constraints depend on soft wrap, the overflow mode and the widest line width from
    // the intrinsics.
    val finalConstraints = fitConstraints(constraints, softWrap, overflow, paragraphIntrinsics.maxWidth())

    // Without wrapping, overflow mode 2 keeps the text on a single line
    val lineLimit = if (!softWrap && overflow == 2) 1 else maxLines.coerceAtLeast(1)
    // Ellipsis follows overflow mode 2 whether or not soft wrap is on; a maxLines of 0 or less
    // still allows one line above.
    val ellipsis = overflow == 2

    return TextParagraph(paragraphIntrinsics as TextIntrinsics, lineLimit, ellipsis, finalConstraints)
  }

  /**
   * Stores the density and drops all cached layout results when it changes.
   */
  fun setDensity(density: Density?) {
    val oldDensity = this.density
    val newDensityValue = if (density != null) {
      InlineDensity(density.density, density.fontScale)
    } else {
      InlineDensity.Unspecified
    }

    // On the first call only the density is recorded, because getIntrinsics cannot have built
    // anything without one.
    if (oldDensity == null) {
      this.density = density
      lastDensity = newDensityValue
      return
    }

    // A null density always clears the caches; otherwise only a change in density or font scale
    // does, so setting the same values again keeps them.
    if (density == null || lastDensity != newDensityValue) {
      this.density = density
      lastDensity = newDensityValue
      paragraph = null
      intrinsics = null
      lastIntrinsicsDirection = null
      cachedWidth = -1
      cachedIntrinsicHeight = -1
      cachedConstraints = Size3.packed(0, 0, 0, 0)
      cachedSize = OffsetHelper.pack(0, 0)
      dirty = false
    }
  }

  fun getIntrinsics(layoutDirection: LayoutDirection): AxisRange {
    var intrinsics = this.intrinsics
    // Rebuilt when missing, when the direction differs from the last one used, or when the current
    // intrinsics report isEnabled.
    if (intrinsics == null || layoutDirection != lastIntrinsicsDirection || intrinsics.isEnabled()) {
      lastIntrinsicsDirection = layoutDirection
      val text = this.text
      val resolvedStyle = resolveStyle(this.style, layoutDirection)
      // Throws if no density has been set.
      val density = this.density!!

      intrinsics = TextIntrinsics(
        text,
        resolvedStyle,
        emptyList(),
        emptyList(),
        this.fontFamilyResolver,
        density
      )
    }
    this.intrinsics = intrinsics
    return intrinsics
  }

  override fun toString(): String {
    val density = lastDensity
    val densityStr = if (paragraph != null) "<paragraph>" else "null"
    return "ParagraphLayoutCache(paragraph=$densityStr, lastDensity=" +
      "$density)"
  }
}
