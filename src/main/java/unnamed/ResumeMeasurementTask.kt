/*
 * Wraps the runner's resume call as a no-argument function value.
 */
package unnamed

class ResumeMeasurementTask(
    private val receiver: MeasurementTaskRunner,
) : Function0<Unit> {
    override operator fun invoke() {
        receiver.resume()
    }
}
