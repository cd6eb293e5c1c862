package unnamed

/**
 * The generated base of MyApplication. The component manager that builds the application graph
 * comes with AppModule.
 */
abstract class InjectedApplication : BaseApplication()
