/*
 * Holds a list of explanation sections as an ExplanationScreen. Equality compares only the
 * sections list. The hash also mixes in a fixed drawable resource id, and toString prints a fixed
 * icon number, so instances with equal sections still hash alike.
 */
package unnamed

import com.garvavia.diga.R

class ExplanationScreenTwoState(@JvmField val sections: List<ExplanationSectionData>) : ExplanationScreen {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExplanationScreenTwoState) {
            return false
        }
        if (sections != other.sections) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val iconHash = Integer.hashCode(R.drawable.illustration_meallogging_intro_2) * 31
        return sections.hashCode() + iconHash
    }

    override fun toString(): String {
        return TextBuilders.appendAndClose(StringBuilder("ExplanationScreenTwo(icon=2131231248, sections="), sections, ')')
    }
}
