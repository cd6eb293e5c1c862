/*
 * Groups the dispatcher, settings, repository and logger a screen needs.
 */
package unnamed

class ScreenDependencies(
    val context: AppDispatcher,
    val settings: Repository,
    val repository: UnitRepository,
    val logger: TimberLogger
)
