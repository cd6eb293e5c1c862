/*
 * Gives ComponentProvider2 three views of one field reference: a renderer that reads the field
 * through a bound non-null getter, a store built from a single value provider over the same index
 * range, and the field reference itself as the effect.
 */
package unnamed

abstract class AbstractFieldMapper<T>(
    val fieldRef: FieldRef,
    val startIndex: Int,
    val endIndex: Int,
    val indices: List<Int>,
) : ComponentProvider2<T> {

    override fun getFactory(): TextRenderer<T> {
        // The getter is bound to fieldRef.property as its target, and FieldRenderer receives it
        // together with the same index range and list.
        val getter = FieldGetterFunction(
            1,
            fieldRef.property,
            FieldAccessor::class.java,
            "getterNotNull",
            "getterNotNull(Ljava/lang/Object;)Ljava/lang/Object;",
            0,
        )
        return FieldRenderer(getter, startIndex, endIndex, indices)
    }

    override fun getStore(): StoreHolder<T> {
        val valueProvider = FloatFormatter.listOf<T>(ValueProvider(startIndex, endIndex, fieldRef.property, fieldRef.name))
        val upstream = FloatFormatter.listOf<T>(ProviderSequence<T>(valueProvider))
        return StoreHolder(upstream, EmptyItems)
    }

    override fun getEffect(): TypedProperty<T, FieldValue> {
        return fieldRef
    }
}
