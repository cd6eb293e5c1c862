/*
 * Mutable list that delegates to an ArrayList and adds popLast.
 */
package unnamed

class DelegatingList2<E>(private val delegate: ArrayList<E> = arrayListOf()) :
    MutableList<E> by delegate {
    fun popLast(): E {
        // When the list is empty, last() throws before anything is removed.
        val last = delegate.last()
        removeAt(delegate.lastIndex)
        return last
    }
}
