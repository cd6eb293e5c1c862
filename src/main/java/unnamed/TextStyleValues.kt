/*
 * Holds the app's type scale as fixed values for each text role. Fonts come from three private
 * getters that read AppFonts again on every access: the display and headline roles share one face,
 * the title and label roles share another, and the body roles use a third. Sizes, weights,
 * tracking and line heights are plain values, created once when the object is first used.
 */
package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's type scale: size, weight, font, tracking and line height of each of the fifteen text
 * roles (the Material 3 scale, set in the app's fonts: DM Serif Text for display and headline,
 * Inter for the rest).
 */
object TextStyleValues {
    /**
     * Changing one of these three getters changes the font of every role that returns it.
     */
    private val displayFont: FontFamily get() = AppFonts.dmSerifText
    private val textFont: FontFamily get() = AppFonts.interRegular
    private val labelFont: FontFamily get() = AppFonts.interSemiBold

    val displayLargeFont get() = displayFont
    val displayLargeSize = 57.sp
    val displayLargeWeight = FontWeight.Normal
    /**
     * This is the only negative tracking in the scale; -0.25sp pulls the letters of the largest
     * size closer together.
     */
    val displayLargeTracking = (-0.25).sp
    /**
     * Line height is larger than size in every role. Here 64sp on a 57sp size leaves 7sp of extra
     * line space.
     */
    val displayLargeLineHeight = 64.sp

    val displayMediumFont get() = displayFont
    val displayMediumSize = 45.sp
    val displayMediumWeight = FontWeight.Normal
    val displayMediumTracking = 0.sp
    val displayMediumLineHeight = 52.sp

    val displaySmallFont get() = displayFont
    val displaySmallSize = 36.sp
    val displaySmallWeight = FontWeight.Normal
    val displaySmallTracking = 0.sp
    val displaySmallLineHeight = 44.sp

    val headlineLargeFont get() = displayFont
    val headlineLargeSize = 32.sp
    val headlineLargeWeight = FontWeight.Normal
    val headlineLargeTracking = 0.sp
    val headlineLargeLineHeight = 40.sp

    val headlineMediumFont get() = displayFont
    val headlineMediumSize = 28.sp
    val headlineMediumWeight = FontWeight.Normal
    val headlineMediumTracking = 0.sp
    val headlineMediumLineHeight = 36.sp

    val headlineSmallFont get() = displayFont
    val headlineSmallSize = 24.sp
    val headlineSmallWeight = FontWeight.Normal
    val headlineSmallTracking = 0.sp
    val headlineSmallLineHeight = 32.sp

    /**
     * The title roles take the label face and the SemiBold weight rather than the body face.
     */
    val titleLargeFont get() = labelFont
    val titleLargeSize = 22.sp
    val titleLargeWeight = FontWeight.SemiBold
    val titleLargeTracking = 0.sp
    val titleLargeLineHeight = 28.sp

    val titleMediumFont get() = labelFont
    val titleMediumSize = 16.sp
    val titleMediumWeight = FontWeight.SemiBold
    val titleMediumTracking = 0.15.sp
    val titleMediumLineHeight = 24.sp

    val titleSmallFont get() = labelFont
    val titleSmallSize = 14.sp
    val titleSmallWeight = FontWeight.SemiBold
    val titleSmallTracking = 0.1.sp
    val titleSmallLineHeight = 20.sp

    val bodyLargeFont get() = textFont
    val bodyLargeSize = 16.sp
    val bodyLargeWeight = FontWeight.Normal
    /**
     * Tracking and line height are in sp, so they scale with the user's font size setting along
     * with the text size.
     */
    val bodyLargeTracking = 0.5.sp
    val bodyLargeLineHeight = 24.sp

    val bodyMediumFont get() = textFont
    val bodyMediumSize = 14.sp
    val bodyMediumWeight = FontWeight.Normal
    val bodyMediumTracking = 0.25.sp
    val bodyMediumLineHeight = 20.sp

    val bodySmallFont get() = textFont
    val bodySmallSize = 12.sp
    val bodySmallWeight = FontWeight.Normal
    val bodySmallTracking = 0.4.sp
    val bodySmallLineHeight = 16.sp

    val labelLargeFont get() = labelFont
    val labelLargeSize = 14.sp
    val labelLargeWeight = FontWeight.SemiBold
    val labelLargeTracking = 0.1.sp
    val labelLargeLineHeight = 20.sp

    val labelMediumFont get() = labelFont
    val labelMediumSize = 12.sp
    val labelMediumWeight = FontWeight.SemiBold
    val labelMediumTracking = 0.5.sp
    val labelMediumLineHeight = 16.sp

    val labelSmallFont get() = labelFont
    /**
     * labelSmall is 1sp smaller than labelMedium but keeps the same 16sp line height, so its lines
     * get 5sp of extra space instead of 4sp.
     */
    val labelSmallSize = 11.sp
    val labelSmallWeight = FontWeight.SemiBold
    val labelSmallTracking = 0.5.sp
    val labelSmallLineHeight = 16.sp
}
