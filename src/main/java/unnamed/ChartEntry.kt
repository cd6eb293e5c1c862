/*
 * Pairs an integer name with a chart level that may be null.
 */
package unnamed

data class ChartEntry(val name: Int, val level: ChartLevel?)
