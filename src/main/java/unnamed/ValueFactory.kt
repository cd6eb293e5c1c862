/*
 * DecaySpec whose create returns a new DecayVectorTracker wrapping provider on each call.
 */
package unnamed

class ValueFactory<T>(val provider: FloatDecaySpec) : DecaySpec<T> {
    override fun create(): DecayVectorTracker {
        return DecayVectorTracker(provider)
    }
}
