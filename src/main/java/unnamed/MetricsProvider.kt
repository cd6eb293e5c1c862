/*
 * Supplies a count, an index, ratio and scale values, per-position item binding and layout
 * dimensions.
 */
package unnamed

public interface MetricsProvider {
    public fun getCount(): Int

    public fun getIndex(): Int

    public fun getRatio(): Float

    public fun getScale(): Float

    public fun bindItem(position: Int, holder: ItemHolder): Any?

    public fun getLayoutRequest(): Dimensions2
}
