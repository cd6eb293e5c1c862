/*
 * Runnable that pulls one value from a supplier and hands it to a consumer.
 */
package unnamed

class DeliverResultTask(
    val consumer: ResultConsumer,
    val supplier: ResultSupplier,
) : Runnable {
    override fun run() {
        consumer.complete(supplier.get())
    }
}
