/*
 * Holds a MeasurementFormatter under the name repository, adding no behaviour.
 */
package unnamed

class RepositoryHolder2(
    val repository: MeasurementFormatter,
)
