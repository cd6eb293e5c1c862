/*
 * Maps a TextStateHolder to its key, ignoring the options argument.
 */
package unnamed

class StateKeyExtractor() : Function1<Any?, Any?> {

    override fun transform(value: Any?, options: ImageRequestOptions): Any? {
        return (value as TextStateHolder).key
    }
}
