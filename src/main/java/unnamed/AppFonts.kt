/*
 * Builds four font families once, each wrapping a single font resource, so all screens share the
 * same instances.
 */
package unnamed

import com.garvavia.diga.R

object AppFonts {
    val dmSerifText = FontFamilies.familyOf(ResourceFonts.font(R.font.dm_serif_text))
    val interRegular      = FontFamilies.familyOf(ResourceFonts.font(R.font.inter_regular))
    val interSemiBold  = FontFamilies.familyOf(ResourceFonts.font(R.font.inter_semi_bold))
    val interBold = FontFamilies.familyOf(ResourceFonts.font(R.font.inter_bold))
}
