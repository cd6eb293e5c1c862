package unnamed

class UrlNavigator (
    val context: UserTargetFactory,
    val settings: EarbubPlayer,
    val session: TripSession,
    val router: UrlRouter
) : UrlOpener {

    /**
     * Hands the URL to the router wrapped in a ComponentRefreshSession effect.
     */
    override fun openUrl(url: String) {
        router.handleEffect(ComponentRefreshSession(url))
    }
}
