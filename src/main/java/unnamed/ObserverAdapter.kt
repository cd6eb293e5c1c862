package unnamed

class ObserverAdapter(val ma: FragmentLambda) : Consumer2<Any?>, Provider5<Any?> {
    override fun provide(): Function<*> = ma

    override fun onChanged(value: Any?) {
        ma.invoke(value)
    }

    /**
     * Equal to any adapter exposing the same lambda, so registering an equal observer again
     * matches the existing one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Consumer2<*> && other is Provider5<*>) ma == other.provide() else false
    }

    override fun hashCode(): Int {
        return ma.hashCode()
    }
}
