/*
 * Defines the app's type scale. AppTypography copies the default Material styles, overriding
 * color, size, font family, letter spacing and line height, while styles it does not pass, such as
 * h4 to h6, keep the library defaults. Line height is 1.5 times font size throughout (for example,
 * 28sp to 42sp), except button at 18sp over 21.8sp. Button's letter spacing is also a fixed 0.15sp
 * rather than an em fraction scaled by size, such as overline's 0.12em of 12sp, about 1.44sp. The
 * extra styles below hang off Typography but ignore the receiver and build a fresh TextStyle on
 * each access.
 */
package unnamed

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// App styles are copies of the default Material styles with app colors and fonts
val AppTypography: Typography = Typography().let { base ->
    Typography(
        h1 = base.h1.copy(
            color = AppColors.textPrimary,
            fontSize = 36.sp,
            fontFamily = AppFonts.dmSerifText,
            letterSpacing = 0.01.em,
            lineHeight = 54.sp,
        ),
        h2 = base.h2.copy(
            color = AppColors.textPrimary,
            fontSize = 28.sp,
            fontFamily = AppFonts.dmSerifText,
            letterSpacing = 0.02.em,
            lineHeight = 42.sp,
        ),
        h3 = base.h3.copy(
            color = AppColors.textPrimary,
            fontSize = 24.sp,
            fontFamily = AppFonts.dmSerifText,
            letterSpacing = 0.02.em,
            lineHeight = 36.sp,
        ),
        overline = base.overline.copy(
            color = AppColors.textPrimary,
            fontSize = 12.sp,
            fontFamily = AppFonts.interSemiBold,
            letterSpacing = 0.12.em,
            lineHeight = 18.sp,
        ),
        subtitle1 = base.subtitle1.copy(
            color = AppColors.textPrimary,
            fontSize = 20.sp,
            fontFamily = AppFonts.interBold,
            letterSpacing = 0.01.em,
            lineHeight = 30.sp,
        ),
        subtitle2 = base.subtitle2.copy(
            color = AppColors.textPrimary,
            fontSize = 18.sp,
            fontFamily = AppFonts.interSemiBold,
            letterSpacing = 0.01.em,
            lineHeight = 27.sp,
        ),
        body1 = base.body1.copy(
            color = AppColors.textPrimary,
            fontSize = 16.sp,
            fontFamily = AppFonts.interRegular,
            letterSpacing = 0.01.em,
            lineHeight = 24.sp,
        ),
        body2 = base.body2.copy(
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            fontFamily = AppFonts.interRegular,
            letterSpacing = 0.01.em,
            lineHeight = 21.sp,
        ),
        caption = base.caption.copy(
            color = AppColors.textPrimary,
            fontSize = 12.sp,
            fontFamily = AppFonts.interRegular,
            letterSpacing = 0.01.em,
            lineHeight = 18.sp,
        ),
        button = base.button.copy(
            color = AppColors.buttonText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.interSemiBold,
            letterSpacing = 0.15.sp,
            textAlign = TextAlign.Center,
            lineHeight = 21.8.sp,
        ),
    )
}

/**
 * Same size, line height and spacing as body2 (14sp over 21sp), but semibold and in the primary
 * text color; despite the name, it is larger than the 12sp caption.
 */
val Typography.captionSemiBold: TextStyle
    @Composable
    get() = TextStyle(
        color = AppColors.textPrimary,
        fontSize = 14.sp,
        fontFamily = AppFonts.interSemiBold,
        letterSpacing = 0.01.em,
        lineHeight = 21.sp,
    )

/**
 * Accent-colored 16sp semibold; it differs from accentLabel only in its wider 0.09em spacing,
 * about 1.44sp at this size.
 */
val Typography.textButton: TextStyle
    @Composable
    get() = TextStyle(
        color = AppColors.accent,
        fontSize = 16.sp,
        fontFamily = AppFonts.interSemiBold,
        letterSpacing = 0.09.em,
        lineHeight = 24.sp,
    )

/**
 * Same metrics as body1 (16sp over 24sp, 0.01em), but semibold and accent-colored.
 */
val Typography.accentLabel: TextStyle
    @Composable
    get() = TextStyle(
        color = AppColors.accent,
        fontSize = 16.sp,
        fontFamily = AppFonts.interSemiBold,
        letterSpacing = 0.01.em,
        lineHeight = 24.sp,
    )

/**
 * Same size and line height as h3 (24sp over 36sp), but in interBold instead of h3's dmSerifText.
 */
val Typography.largeHeading: TextStyle
    @Composable
    get() = TextStyle(
        color = AppColors.textPrimary,
        fontSize = 24.sp,
        fontFamily = AppFonts.interBold,
        letterSpacing = 0.01.em,
        lineHeight = 36.sp,
    )

/**
 * Combines the semibold font family with an explicit W700 weight at 16sp over 24sp.
 */
val Typography.boldLabel: TextStyle
    @Composable
    get() = TextStyle(
        color = AppColors.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.W700,
        fontFamily = AppFonts.interSemiBold,
        letterSpacing = 0.01.em,
        lineHeight = 24.sp,
    )
