/*
 * Exposes a DataClient and a DataWindow as two read-only properties.
 */
package unnamed

interface HealthDataSource {

    val client: DataClient
    val window: DataWindow
}
