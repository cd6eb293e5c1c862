package unnamed

import androidx.hilt.work.HiltWorkerFactory

/**
 * The application's worker factory: Hilt's, creating each worker through the factory keyed by the
 * worker's class name (the graph builds it with WorkerFactoryModule_ProvideFactoryFactory.provideFactory).
 */
typealias AppWorkerFactory = HiltWorkerFactory

/** A dependency built on its first get() and kept, as the graph hands it to the application. */
typealias DependencyProvider<T> = dagger.Lazy<T>
