/*
 * Serializes V40.b by having a() read the companion's serializer as a PY0 and return a() of the
 * y42 held in its value.
 */
package unnamed

class DateBasedUnitSerializer : b0<V40.b>() {
    override fun a(): X62 = ((serializer as PY0<*>).value as y42<*>).a()

    companion object {
        @JvmField
        val INSTANCE = DateBasedUnitSerializer()

        @JvmField
        val serializer: Any = UZ0.a(S11.PUBLICATION, DescriptorFactory.INSTANCE)
    }
}
