/*
 * Groups the renderer, store and typed property used for one target type.
 */
package unnamed

interface ComponentProvider2<Target> {
    fun getFactory(): TextRenderer<Target>
    fun getStore(): TargetStore<Target>
    fun getEffect(): TypedProperty<Target, *>
}
