package unnamed

abstract class WorkDataProvider {
    /**
     * Subclasses turn the given item list into an androidx.work.Data value.
     */
    abstract fun provide(items: ArrayList<*>): androidx.work.Data
}
