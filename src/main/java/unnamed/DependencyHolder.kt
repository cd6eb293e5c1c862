package unnamed

/**
 * Holds one AnalyticsSink, exposed read-only as dependencies.
 */
class DependencyHolder(val dependencies: AnalyticsSink)
