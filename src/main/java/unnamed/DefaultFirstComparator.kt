package unnamed

class IMECommitter<T>(val compositionWidgets: AutofillWidgetInfo) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val delegateCompare = this.compositionWidgets.compare(a, b)
        return if (delegateCompare != 0) {
            delegateCompare
        } else {
            // Ties fall back to isAutostartSession. An entry whose spec is null or false sorts
            // first.
            val isACompleted = (a as WidgetEntry).compositionSuspendSpec?.isAutostartSession == true
            val isBCompleted = (b as WidgetEntry).compositionSuspendSpec?.isAutostartSession == true
            isACompleted.compareTo(isBCompleted)
        }
    }
}
