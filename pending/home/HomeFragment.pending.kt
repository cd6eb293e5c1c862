// HomeFragment's injected fields whose types wait on MeasurementActivity (part measure-log):
// UrlNavigator (through MeasurementIntentFactory) and MeasurementIntentFactory2. Text unchanged; they go
// back into HomeFragment (as presenterCallbackHolder and sessionNavigatorHolder, the names the graph
// sets) once MeasurementActivity compiles. Not compiled.
  @Inject internal lateinit var navigator: UrlNavigator
  @Inject internal lateinit var settingsStore: MeasurementIntentFactory2
