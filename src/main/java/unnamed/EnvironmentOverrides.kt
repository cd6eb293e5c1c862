package unnamed

/** Overrides of the environment's hosts; the app's graph hands a fresh one to each ApiEnvironmentResolver. */
class EnvironmentOverrides
