package unnamed

internal class GeneratedSequence<T : Any>(
    private val seed: () -> T?,
    private val getNextValue: (T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nextItem: T? = null

        // -2 means the seed has not run yet, -1 means the next value is unknown, 0 means finished,
        // and 1 means nextItem is ready.
        private var nextState: Int = -2

        private fun calcNext() {
            // The seed runs lazily on the first hasNext or next call, and each later value comes
            // from the previous item.
            nextItem = if (nextState == -2) seed() else getNextValue(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0)
                calcNext()

            if (nextState == 0)
                // Once a null ends the sequence, every later call throws.
                throw NoSuchElementException()
            val result = nextItem as T
            // Do not clean nextItem (to avoid keeping reference on yielded instance) -- need to keep state for getting next value
            // just mark that we don't know next yet
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0)
                calcNext()

            return nextState == 1
        }
    }
}
