/*
 * Maps an integer blend mode id to a platform BlendMode by asking BlendModeIds.matches whether the
 * id fits each code from 0 to 28 in turn. The first code that matches wins, so the order of these
 * checks decides the result whenever more than one code would match.
 */
package unnamed

import android.graphics.BlendMode

object BlendModes {
    /**
     * Each branch pairs one code with one constant. For example, an id that fails codes 0 to 8 but
     * matches code 9 yields SRC_ATOP.
     */
    fun toBlendMode(i:Int) = if (BlendModeIds.matches(i, 0)) {
        BlendMode.CLEAR
    } else if (BlendModeIds.matches(i, 1)) {
        BlendMode.SRC
    } else if (BlendModeIds.matches(i, 2)) {
        BlendMode.DST
    } else if (BlendModeIds.matches(i, 3)) {
        BlendMode.SRC_OVER
    } else if (BlendModeIds.matches(i, 4)) {
        BlendMode.DST_OVER
    } else if (BlendModeIds.matches(i, 5)) {
        BlendMode.SRC_IN
    } else if (BlendModeIds.matches(i, 6)) {
        BlendMode.DST_IN
    } else if (BlendModeIds.matches(i, 7)) {
        BlendMode.SRC_OUT
    } else if (BlendModeIds.matches(i, 8)) {
        BlendMode.DST_OUT
    } else if (BlendModeIds.matches(i, 9)) {
        BlendMode.SRC_ATOP
    } else if (BlendModeIds.matches(i, 10)) {
        BlendMode.DST_ATOP
    } else if (BlendModeIds.matches(i, 11)) {
        BlendMode.XOR
    } else if (BlendModeIds.matches(i, 12)) {
        BlendMode.PLUS
    } else if (BlendModeIds.matches(i, 13)) {
        BlendMode.MODULATE
    } else if (BlendModeIds.matches(i, 14)) {
        BlendMode.SCREEN
    } else if (BlendModeIds.matches(i, 15)) {
        BlendMode.OVERLAY
    } else if (BlendModeIds.matches(i, 16)) {
        BlendMode.DARKEN
    } else if (BlendModeIds.matches(i, 17)) {
        BlendMode.LIGHTEN
    } else if (BlendModeIds.matches(i, 18)) {
        BlendMode.COLOR_DODGE
    } else if (BlendModeIds.matches(i, 19)) {
        BlendMode.COLOR_BURN
    } else if (BlendModeIds.matches(i, 20)) {
        BlendMode.HARD_LIGHT
    } else if (BlendModeIds.matches(i, 21)) {
        BlendMode.SOFT_LIGHT
    } else if (BlendModeIds.matches(i, 22)) {
        BlendMode.DIFFERENCE
    } else if (BlendModeIds.matches(i, 23)) {
        BlendMode.EXCLUSION
    } else if (BlendModeIds.matches(i, 24)) {
        BlendMode.MULTIPLY
    } else if (BlendModeIds.matches(i, 25)) {
        BlendMode.HUE
    } else if (BlendModeIds.matches(i, 26)) {
        BlendMode.SATURATION
    } else if (BlendModeIds.matches(i, 27)) {
        BlendMode.COLOR
    } else if (BlendModeIds.matches(i, 28)) {
        BlendMode.LUMINOSITY
    } else {
        // An id that matches none of the 29 codes falls back to SRC_OVER, the same result code 3
        // gives, so the result cannot tell an unknown id from code 3.
        BlendMode.SRC_OVER
    }
}
