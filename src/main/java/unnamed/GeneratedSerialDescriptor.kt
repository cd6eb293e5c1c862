/*
 * Describes a serialized type by its name and element count. Per-element names and annotations are
 * kept in arrays of that size, and element serializers, type parameter descriptors and the hash
 * code are built lazily on first use.
 */
package unnamed

open class GeneratedSerialDescriptor(
    val serialName: String,
    val generatedSerializer: VR0?,
    val elementsCount: Int
) : X62 {
    var extra: Any? = null

    /**
     * Every slot starts as the placeholder text, and toString prints whatever each slot holds.
     */
    val names: Array<String> = Array(elementsCount) { "[UNINITIALIZED]" }
    val annotations: Array<List<Annotation>?> = arrayOfNulls(elementsCount)

    val elementSerializers: Lazy<Any?>
    val typeParameterDescriptors: Lazy<Any?>
    val _hashCode: Lazy<Any?>

    init {
        BooleanArray(elementsCount)
        // PUBLICATION mode lets concurrent first reads each run the initializer, but only the
        // first result is kept.
        elementSerializers = lazy(LazyThreadSafetyMode.PUBLICATION, mb(2, this))
        typeParameterDescriptors = lazy(LazyThreadSafetyMode.PUBLICATION, m80(1, this))
        _hashCode = lazy(LazyThreadSafetyMode.PUBLICATION, wK1(0, this))
    }

    final override fun a(): String = serialName

    override fun b(): d72 = cj2.a

    final override fun c(): Int = elementsCount

    /**
     * Indexes the lazily built array and returns a() of that element; an index outside 0 until
     * elementsCount throws.
     */
    override fun d(index: Int): X62 = (elementSerializers.value as Array<pW0>)[index].a()

    override fun hashCode(): Int = (_hashCode.value as Number).toInt()

    override fun toString(): String =
        (0 until elementsCount).joinToString(", ", "$serialName(", ")") { index ->
            names[index] + ": " + d(index).a()
        }
}
