package unnamed

/** The environment the app uses when none is chosen in the developer settings (ProdEnvironmentFactory). */
class EnvironmentImpl(val environment: TestEnvironment)
