package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * Creates a badge controller for [badgeType] and sets it up with [lifecycleOwner] and [showBadge].
 */
fun createBadge(
    badgeType: BadgeType,
    lifecycleOwner: FragmentActivity,
    showBadge: BadgeListener,
): BadgeController =
    when (badgeType) {
        // Chat badges use ViewModelBinder, and home and discover share BadgeController. Every
        // branch calls setupBadge before returning.
        BadgeType.CHAT_SCREEN_BADGE ->
            ViewModelBinder().apply {
                setupBadge(lifecycleOwner, showBadge)
            }
        BadgeType.HOME_SCREEN_BADGE,
        BadgeType.DISCOVER_SCREEN_BADGE ->
            BadgeController().apply {
                setupBadge(lifecycleOwner, showBadge)
            }
    }
