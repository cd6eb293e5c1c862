package unnamed

/**
 * An entry of the add-measurement menu: its id (the series id the menu order is kept by), the
 * series it logs and the screen class it opens.
 */
data class MenuItem(val id: Int, val series: SeriesType, val destination: Class<*>)
