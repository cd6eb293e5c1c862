// HomeFragment's injected fields: UrlNavigator (through MeasurementIntentFactory) and MeasurementIntentFactory2.
// MeasurementActivity is in the build now; what still keeps them out: MeasurementIntentFactory opens a log's edit
// by a sealed MeasurementUpdate with one subtype a series (UpdateWeightLog ... UpdateWegovyLog) that no file
// defines (the build's MeasurementUpdate is another version's data class); MeasurementIntentFactory2 reads
// TaskNavigationEvent under other names (time, metadataActivityId, mealLogRoute for the build's timeOfTaskEntry,
// actionMetadata, loggingRoute; no NavigateToConcomitantMedication branch; ActivitySubtype in no file);
// UrlNavigator takes its four collaborators under names no file defines. Text unchanged; they go back into
// HomeFragment (as presenterCallbackHolder and sessionNavigatorHolder, the names the graph sets). Not compiled.
  @Inject internal lateinit var navigator: UrlNavigator
  @Inject internal lateinit var settingsStore: MeasurementIntentFactory2
