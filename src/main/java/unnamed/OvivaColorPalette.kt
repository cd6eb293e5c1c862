package unnamed

import androidx.compose.ui.graphics.Color as ColorLong

/**
 * Equality compares all 34 colors, so two palettes differ if any one color differs. The
 * constructor and componentN functions follow this field order.
 */
data class OvivaColorPalette(
    val primary1: ColorLong,
    val primary2: ColorLong,
    val primary3: ColorLong,
    val primary4: ColorLong,
    val secondary1: ColorLong,
    val secondary2: ColorLong,
    val accent1: ColorLong,
    val accent2: ColorLong,
    val accent3: ColorLong,
    val text1: ColorLong,
    val text2: ColorLong,
    val text3: ColorLong,
    val text4: ColorLong,
    val text5: ColorLong,
    val neutral1: ColorLong,
    val neutral2: ColorLong,
    val neutral3: ColorLong,
    val neutral4: ColorLong,
    val neutral5: ColorLong,
    val neutral6: ColorLong,
    val neutral7: ColorLong,
    val neutral8: ColorLong,
    val neutral9: ColorLong,
    val neutral10: ColorLong,
    val neutral11: ColorLong,
    val success1: ColorLong,
    val success2: ColorLong,
    val info1: ColorLong,
    val warning1: ColorLong,
    val warning2: ColorLong,
    val warning3: ColorLong,
    val error1: ColorLong,
    val error2: ColorLong,
    val ai1: ColorLong,
)
