/*
 * Opcode 0 gets a data source from a lazily held provider; any other opcode runs the target as a
 * function and returns true.
 */
package unnamed

class ValueCallable(val opcode: Int, val target: Any) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (opcode) {
        0 -> ((target as Lazy<*>).value as DataSourceProvider).getDataSource()
        else -> {
            (target as () -> Unit)()
            true
        }
    }
}
