package unnamed

/**
 * The sign-up screens' hold on their activity and its navigator (the graph's activity holder):
 * untyped, each caller casts them to the type it needs.
 */
class NavigationHelper(@JvmField val activity: Any?, @JvmField val navigator: Any?)
