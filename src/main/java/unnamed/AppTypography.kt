/*
 * One Material 3 Typography built from TextStyleValues, plus many names that each return one of
 * its fifteen styles or a copy with a changed font, weight, spacing, decoration or colour. The
 * Typography is made lazily, once, on first read. Composables reach it through the locals AppTheme
 * provides.
 */
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/** The app's text styles: Material 3's Typography, set from TextStyleValues. */
val themeTextStyles: Typography by lazy {
    // with lets each name below resolve on TextStyleValues. Each role sets only font, weight,
    // size, line height and letter spacing, so colour is left unspecified in every style.
    with(TextStyleValues) {
        Typography(
            displayLarge = TextStyle(fontFamily = displayLargeFont, fontWeight = displayLargeWeight, fontSize = displayLargeSize, lineHeight = displayLargeLineHeight, letterSpacing = displayLargeTracking),
            displayMedium = TextStyle(fontFamily = displayMediumFont, fontWeight = displayMediumWeight, fontSize = displayMediumSize, lineHeight = displayMediumLineHeight, letterSpacing = displayMediumTracking),
            displaySmall = TextStyle(fontFamily = displaySmallFont, fontWeight = displaySmallWeight, fontSize = displaySmallSize, lineHeight = displaySmallLineHeight, letterSpacing = displaySmallTracking),
            headlineLarge = TextStyle(fontFamily = headlineLargeFont, fontWeight = headlineLargeWeight, fontSize = headlineLargeSize, lineHeight = headlineLargeLineHeight, letterSpacing = headlineLargeTracking),
            headlineMedium = TextStyle(fontFamily = headlineMediumFont, fontWeight = headlineMediumWeight, fontSize = headlineMediumSize, lineHeight = headlineMediumLineHeight, letterSpacing = headlineMediumTracking),
            headlineSmall = TextStyle(fontFamily = headlineSmallFont, fontWeight = headlineSmallWeight, fontSize = headlineSmallSize, lineHeight = headlineSmallLineHeight, letterSpacing = headlineSmallTracking),
            titleLarge = TextStyle(fontFamily = titleLargeFont, fontWeight = titleLargeWeight, fontSize = titleLargeSize, lineHeight = titleLargeLineHeight, letterSpacing = titleLargeTracking),
            titleMedium = TextStyle(fontFamily = titleMediumFont, fontWeight = titleMediumWeight, fontSize = titleMediumSize, lineHeight = titleMediumLineHeight, letterSpacing = titleMediumTracking),
            titleSmall = TextStyle(fontFamily = titleSmallFont, fontWeight = titleSmallWeight, fontSize = titleSmallSize, lineHeight = titleSmallLineHeight, letterSpacing = titleSmallTracking),
            bodyLarge = TextStyle(fontFamily = bodyLargeFont, fontWeight = bodyLargeWeight, fontSize = bodyLargeSize, lineHeight = bodyLargeLineHeight, letterSpacing = bodyLargeTracking),
            bodyMedium = TextStyle(fontFamily = bodyMediumFont, fontWeight = bodyMediumWeight, fontSize = bodyMediumSize, lineHeight = bodyMediumLineHeight, letterSpacing = bodyMediumTracking),
            bodySmall = TextStyle(fontFamily = bodySmallFont, fontWeight = bodySmallWeight, fontSize = bodySmallSize, lineHeight = bodySmallLineHeight, letterSpacing = bodySmallTracking),
            labelLarge = TextStyle(fontFamily = labelLargeFont, fontWeight = labelLargeWeight, fontSize = labelLargeSize, lineHeight = labelLargeLineHeight, letterSpacing = labelLargeTracking),
            labelMedium = TextStyle(fontFamily = labelMediumFont, fontWeight = labelMediumWeight, fontSize = labelMediumSize, lineHeight = labelMediumLineHeight, letterSpacing = labelMediumTracking),
            labelSmall = TextStyle(fontFamily = labelSmallFont, fontWeight = labelSmallWeight, fontSize = labelSmallSize, lineHeight = labelSmallLineHeight, letterSpacing = labelSmallTracking),
        )
    }
}

/** The text styles that AppTheme provides. */
@Composable
@ReadOnlyComposable
fun appTypography(): Typography = LocalAppTypography.current

/**
 * Same result as appTypography, because LocalAppTypography's getter returns LocalTypography.
 */
@Composable
@ReadOnlyComposable
fun currentTextTheme(): Typography = LocalTypography.current

// The screens' own names for text roles, each one of the fifteen styles above.

val Typography.headline: TextStyle get() = headlineMedium
/**
 * heading and h give headlineSmall, one step below headline's headlineMedium.
 */
val Typography.heading: TextStyle get() = headlineSmall
val Typography.h: TextStyle get() = headlineSmall
val Typography.title: TextStyle get() = titleLarge
val Typography.titleStyle: TextStyle get() = titleMedium
val Typography.subheader: TextStyle get() = titleSmall
/**
 * subtitle is a body style, not a title style.
 */
val Typography.subtitle: TextStyle get() = bodyMedium
val Typography.body: TextStyle get() = bodyLarge
val Typography.body1: TextStyle get() = bodyLarge
val Typography.bodyStyle: TextStyle get() = bodyLarge
val Typography.rowTextStyle: TextStyle get() = bodyLarge
val Typography.caption: TextStyle get() = bodySmall
val Typography.captionStyle: TextStyle get() = bodySmall
val Typography.label: TextStyle get() = labelLarge
val Typography.labelStyle: TextStyle get() = labelLarge
val Typography.buttonLabel: TextStyle get() = labelLarge
/**
 * The picker uses titleLarge, the same as title.
 */
val Typography.pickerStyle: TextStyle get() = titleLarge
val Typography.dialPlaceholder: TextStyle get() = displaySmall
val Typography.titleActive: TextStyle get() = titleSmall
/**
 * titleInactive keeps titleSmall's size and line height but takes bodyMedium's font at normal
 * weight. Its font and weight differ from titleActive; size and line height match.
 */
val Typography.titleInactive: TextStyle get() = titleSmall.copy(fontFamily = bodyMedium.fontFamily, fontWeight = FontWeight.Normal)

// The same roles as some screens call them.

fun Typography.getStyleHeadline(): TextStyle = headlineSmall
fun Typography.getStyleLabel(): TextStyle = labelLarge
fun Typography.getStyleCaption(): TextStyle = bodySmall
/**
 * Goes through overline below: labelSmall with letter spacing widened to 1.5 sp.
 */
fun Typography.getStyleOverline(): TextStyle = overline()
fun Typography.titleStyle(): TextStyle = titleMedium
/**
 * Inside these bodies, a bare name without brackets means the extension property. So title() is
 * titleLarge, while titleStyle() is titleMedium.
 */
fun Typography.title(): TextStyle = title
fun Typography.sectionTitle(): TextStyle = titleMedium
fun Typography.body(): TextStyle = body
fun Typography.bodyStyle(): TextStyle = bodyStyle
fun Typography.rowTextStyle(): TextStyle = rowTextStyle
/**
 * Card titles and section titles share titleMedium.
 */
fun Typography.cardTitle(): TextStyle = titleMedium
fun Typography.labelSmall(): TextStyle = labelSmall
fun Typography.bodySmall(): TextStyle = bodySmall
fun Typography.pickerTextStyle(): TextStyle = pickerStyle
fun Typography.overline(): TextStyle = labelSmall.copy(letterSpacing = 1.5.sp)
/**
 * bodyLarge's size with labelLarge's font at SemiBold.
 */
fun Typography.emphasizedBody(): TextStyle = bodyLarge.copy(fontFamily = labelLarge.fontFamily, fontWeight = FontWeight.SemiBold)
/**
 * bodyMedium with labelLarge's font, SemiBold and underlined.
 */
fun Typography.link(): TextStyle = bodyMedium.copy(fontFamily = labelLarge.fontFamily, fontWeight = FontWeight.SemiBold, textDecoration = TextDecoration.Underline)
/**
 * The font here is fixed from AppFonts, not taken from the Typography passed in.
 */
fun Typography.extraLargeBoldLatoFemale(): TextStyle = displaySmall.copy(fontFamily = AppFonts.interBold, fontWeight = FontWeight.Bold)
/**
 * Returns bodyLarge unchanged.
 */
fun Typography.mediumRegularLatoFemale(): TextStyle = bodyLarge
/**
 * titleMedium with only the weight raised to bold.
 */
fun Typography.titleBold(): TextStyle = titleMedium.copy(fontWeight = FontWeight.Bold)

/** Body text in the error colour of the current scheme. */
@Composable
@ReadOnlyComposable
fun Typography.errorBody(): TextStyle = bodyMedium.copy(color = LocalColorScheme.current.error)

/**
 * Plain functions that take the Typography as an argument. Each returns one style unchanged.
 */
fun titleTextStyle(typography: Typography): TextStyle = typography.titleMedium
fun bodyTextStyle(typography: Typography): TextStyle = typography.bodyMedium
fun itemLabelStyle(typography: Typography): TextStyle = typography.labelLarge
fun graphLabelStyle(typography: Typography): TextStyle = typography.labelSmall
fun getStyleButton(typography: Typography): TextStyle = typography.labelLarge
fun getStyleLarge(typography: Typography): TextStyle = typography.bodyLarge
fun getStyleMedium(typography: Typography): TextStyle = typography.bodyMedium
