package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.garvavia.diga.R
import com.google.android.material.badge.BadgeDrawable

/**
 * The unread count on a bottom navigation tab, styled as BadgeController.setupBadge styles it (top
 * end, white text on red, at most three characters, offset 12): shown only for a count above 0.
 */
class BottomNavBadge(private val badge: BadgeDrawable) {
    fun update(count: Int) {
        badge.isVisible = count > 0
        badge.number = maxOf(0, count)
    }
}

/** Makes the badge of each tab ([BadgeType]) on its menu item's drawable. */
object BadgeFactory {
    fun createBadge(type: BadgeType, context: Context, badge: BadgeDrawable): BottomNavBadge {
        badge.badgeGravity = BadgeDrawable.TOP_END
        badge.badgeTextColor = ContextCompat.getColor(context, R.color.white)
        badge.backgroundColor = ContextCompat.getColor(context, R.color.oviva_red_1)
        badge.maxCharacterCount = 3
        badge.horizontalOffset = 12
        badge.verticalOffset = 12
        badge.isVisible = false
        return BottomNavBadge(badge)
    }
}
