/*
 * Lists three badge kinds, one each for the chat, discover and home screens.
 */
package unnamed

enum class BadgeType {
    CHAT_SCREEN_BADGE, DISCOVER_SCREEN_BADGE, HOME_SCREEN_BADGE
}
