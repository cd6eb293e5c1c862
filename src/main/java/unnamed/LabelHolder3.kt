/*
 * Open base type that only carries a read-only label string.
 */
package unnamed

open class LabelHolder3(val label: String)
