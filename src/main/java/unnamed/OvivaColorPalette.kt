/*
 * Groups 34 colors by role: four primary, two secondary, three accent, five text, eleven neutral,
 * two success, one info, three warning, two error and one ai. As a data class, two palettes are
 * equal only when all 34 colors match, and copy can replace single roles.
 */
package unnamed

import androidx.compose.ui.graphics.Color

data class OvivaColorPalette(
    val primary1: Color,
    val primary2: Color,
    val primary3: Color,
    val primary4: Color,
    val secondary1: Color,
    val secondary2: Color,
    val accent1: Color,
    val accent2: Color,
    val accent3: Color,
    val text1: Color,
    val text2: Color,
    val text3: Color,
    val text4: Color,
    val text5: Color,
    val neutral1: Color,
    val neutral2: Color,
    val neutral3: Color,
    val neutral4: Color,
    val neutral5: Color,
    val neutral6: Color,
    val neutral7: Color,
    val neutral8: Color,
    val neutral9: Color,
    val neutral10: Color,
    val neutral11: Color,
    val success1: Color,
    val success2: Color,
    val info1: Color,
    val warning1: Color,
    val warning2: Color,
    val warning3: Color,
    val error1: Color,
    val error2: Color,
    val ai1: Color,
)
