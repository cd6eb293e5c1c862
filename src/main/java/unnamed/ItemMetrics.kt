package unnamed

@l90
interface ItemMetrics {

    @l90
    fun resolve(context: cR): XZ1

    @l90
    fun sizeOf(context: cR): Long
}
