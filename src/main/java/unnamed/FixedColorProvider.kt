/*
 * Returns the same constructor color from every provide call.
 */
package unnamed

class FixedColorProvider(private val color: Long) : ColorProvider {
    override fun provide(): Long = color
}
