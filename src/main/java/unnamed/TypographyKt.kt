/*
 * Builds one AppTypography, once, when this file's class is initialized, and exposes it as a
 * JvmField so Java reads the field directly. Nine default styles are read first; each is then
 * copied with values from the brand style of the same name, and the nine results are passed to
 * AppTypography. Eight copies use one fixed recipe, while labelLarge takes extra values from its
 * brand style.
 */
package unnamed

@JvmField
val defaultTypography: AppTypography = run {
	// Each default is only the base of one copy below; none is placed in the result unchanged.
	val displayLargeDefault = TextStyles.displayLarge
	val displayMediumDefault = TextStyles.displayMedium
	val displaySmallDefault = TextStyles.displaySmall
	val titleMediumDefault = TextStyles.titleMedium
	val titleSmallDefault = TextStyles.titleSmall
	// bodyLarge starts from TextStyles.base, the only default here not read from a property of its
	// own name.
	val bodyLargeDefault = TextStyles.base
	val bodySmallDefault = TextStyles.bodySmall
	val labelLargeDefault = TextStyles.labelLarge
	val labelSmallDefault = TextStyles.labelSmall

	// Each default style takes over color, size, family, spacing and line height of the brand style
	val brandDisplayLarge = BrandTextStyles.displayLarge
	val displayLargeSpan = brandDisplayLarge.spanStyle
	val displayLargeFamily = displayLargeSpan.fontFamily
	// The color comes from a call on the whole brand style, while size and family come from its
	// span style and line height from its paragraph style.
	val displayLargeColor = brandDisplayLarge.color()
	val displayLargeSpacing = brandDisplayLarge.spanStyle.letterSpacing
	val displayLargeLineHeight = brandDisplayLarge.paragraphStyle.lineHeight
	// Weight is passed as null and alignment as 0, so neither comes from the brand style; the two
	// trailing nulls, the 0 and 16645980 are the same in all eight copies that use this recipe.
	val displayLarge = TextStyleSpec.copy(
		displayLargeDefault, displayLargeColor, displayLargeSpan.fontSize, null, displayLargeFamily,
		displayLargeSpacing, 0, displayLargeLineHeight, null, null, 0, 16645980,
	)

	// Same recipe as displayLarge; each block reads only its own brand style and its own default.
	val brandDisplayMedium = BrandTextStyles.displayMedium
	val displayMediumSpan = brandDisplayMedium.spanStyle
	val displayMediumFamily = displayMediumSpan.fontFamily
	val displayMediumColor = brandDisplayMedium.color()
	val displayMediumSpacing = brandDisplayMedium.spanStyle.letterSpacing
	val displayMediumLineHeight = brandDisplayMedium.paragraphStyle.lineHeight
	val displayMedium = TextStyleSpec.copy(
		displayMediumDefault, displayMediumColor, displayMediumSpan.fontSize, null, displayMediumFamily,
		displayMediumSpacing, 0, displayMediumLineHeight, null, null, 0, 16645980,
	)

	// Same recipe, applied to the smallest display style.
	val brandDisplaySmall = BrandTextStyles.displaySmall
	val displaySmallSpan = brandDisplaySmall.spanStyle
	val displaySmallFamily = displaySmallSpan.fontFamily
	val displaySmallColor = brandDisplaySmall.color()
	val displaySmallSpacing = brandDisplaySmall.spanStyle.letterSpacing
	val displaySmallLineHeight = brandDisplaySmall.paragraphStyle.lineHeight
	val displaySmall = TextStyleSpec.copy(
		displaySmallDefault, displaySmallColor, displaySmallSpan.fontSize, null, displaySmallFamily,
		displaySmallSpacing, 0, displaySmallLineHeight, null, null, 0, 16645980,
	)

	// labelSmall uses the eight-copy recipe, unlike labelLarge, so its weight and alignment are
	// not taken from the brand style.
	val brandLabelSmall = BrandTextStyles.labelSmall
	val labelSmallSpan = brandLabelSmall.spanStyle
	val labelSmallFamily = labelSmallSpan.fontFamily
	val labelSmallColor = brandLabelSmall.color()
	val labelSmallSpacing = brandLabelSmall.spanStyle.letterSpacing
	val labelSmallLineHeight = brandLabelSmall.paragraphStyle.lineHeight
	val labelSmall = TextStyleSpec.copy(
		labelSmallDefault, labelSmallColor, labelSmallSpan.fontSize, null, labelSmallFamily,
		labelSmallSpacing, 0, labelSmallLineHeight, null, null, 0, 16645980,
	)

	// Same recipe for titleMedium; no other title style is built in this file.
	val brandTitleMedium = BrandTextStyles.titleMedium
	val titleMediumSpan = brandTitleMedium.spanStyle
	val titleMediumFamily = titleMediumSpan.fontFamily
	val titleMediumColor = brandTitleMedium.color()
	val titleMediumSpacing = brandTitleMedium.spanStyle.letterSpacing
	val titleMediumLineHeight = brandTitleMedium.paragraphStyle.lineHeight
	val titleMedium = TextStyleSpec.copy(
		titleMediumDefault, titleMediumColor, titleMediumSpan.fontSize, null, titleMediumFamily,
		titleMediumSpacing, 0, titleMediumLineHeight, null, null, 0, 16645980,
	)

	// Same recipe for titleSmall.
	val brandTitleSmall = BrandTextStyles.titleSmall
	val titleSmallSpan = brandTitleSmall.spanStyle
	val titleSmallFamily = titleSmallSpan.fontFamily
	val titleSmallColor = brandTitleSmall.color()
	val titleSmallSpacing = brandTitleSmall.spanStyle.letterSpacing
	val titleSmallLineHeight = brandTitleSmall.paragraphStyle.lineHeight
	val titleSmall = TextStyleSpec.copy(
		titleSmallDefault, titleSmallColor, titleSmallSpan.fontSize, null, titleSmallFamily,
		titleSmallSpacing, 0, titleSmallLineHeight, null, null, 0, 16645980,
	)

	// Same recipe, but the base here is TextStyles.base read above.
	val brandBodyLarge = BrandTextStyles.bodyLarge
	val bodyLargeSpan = brandBodyLarge.spanStyle
	val bodyLargeFamily = bodyLargeSpan.fontFamily
	val bodyLargeColor = brandBodyLarge.color()
	val bodyLargeSpacing = brandBodyLarge.spanStyle.letterSpacing
	val bodyLargeLineHeight = brandBodyLarge.paragraphStyle.lineHeight
	val bodyLarge = TextStyleSpec.copy(
		bodyLargeDefault, bodyLargeColor, bodyLargeSpan.fontSize, null, bodyLargeFamily,
		bodyLargeSpacing, 0, bodyLargeLineHeight, null, null, 0, 16645980,
	)

	// Same recipe for bodySmall, the last style built with it.
	val brandBodySmall = BrandTextStyles.bodySmall
	val bodySmallSpan = brandBodySmall.spanStyle
	val bodySmallFamily = bodySmallSpan.fontFamily
	val bodySmallColor = brandBodySmall.color()
	val bodySmallSpacing = brandBodySmall.spanStyle.letterSpacing
	val bodySmallLineHeight = brandBodySmall.paragraphStyle.lineHeight
	val bodySmall = TextStyleSpec.copy(
		bodySmallDefault, bodySmallColor, bodySmallSpan.fontSize, null, bodySmallFamily,
		bodySmallSpacing, 0, bodySmallLineHeight, null, null, 0, 16645980,
	)

	// The label style also takes over weight and alignment
	val brandLabelLarge = BrandTextStyles.labelLarge
	val labelLargeSpan = brandLabelLarge.spanStyle
	val labelLargeFamily = labelLargeSpan.fontFamily
	val labelLargeColor = brandLabelLarge.color()
	// The paragraph style is read once and supplies both the alignment and the line height below.
	val labelLargeParagraph = brandLabelLarge.paragraphStyle
	val labelLargeAlign = labelLargeParagraph.textAlign
	val labelLargeSpacing = brandLabelLarge.spanStyle.letterSpacing
	// Unlike the other copies, this one passes the brand's font weight and alignment, and its last
	// integer is 16613208 rather than 16645980.
	val labelLarge = TextStyleSpec.copy(
		labelLargeDefault, labelLargeColor, labelLargeSpan.fontSize, labelLargeSpan.fontWeight, labelLargeFamily,
		labelLargeSpacing, labelLargeAlign, labelLargeParagraph.lineHeight, null, null, 0, 16613208,
	)

	// The constructor takes the styles by position in this order, which is not the order they were
	// built in (labelSmall is built fourth but passed last), so a misplaced argument would swap
	// two styles without any error.
	AppTypography(
		displayLarge,
		displayMedium,
		displaySmall,
		titleMedium,
		titleSmall,
		bodyLarge,
		bodySmall,
		labelLarge,
		labelSmall,
		9336,
	)
}
