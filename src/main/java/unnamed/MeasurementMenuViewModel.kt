/*
 * Builds the measurement menu from the preferred ids, stored as a comma-separated string, followed
 * by any catalogue ids missing from it. Flagged series are dropped while their feature is off.
 */
package unnamed

class MeasurementMenuViewModel(
    val featuresRepository: FeaturesConfigRepository,
    val dataStorage: DataStorage,
) {

  val defaultIds by lazy {
      MeasurementSeries.getDefaultIds()
  }

  val itemsById by lazy {
      MeasurementSeries.getMenuItems().associateBy { it.id.toLong() }
  }

  fun getMenuItems(): List<MenuItem> {
    val ids = getVisibleIds()
    return buildList {
      // Ids without a catalogue item are skipped.
      ids.forEach { id -> itemsById[id]?.let { add(it) } }
    }.n0()
  }

  data class AllMeasurementMenuItems(
    val plusMenuItems: List<MenuItem>,
    val remainingItems: List<MenuItem>,
  )

  fun splitMenuItems(): AllMeasurementMenuItems {
    val ids = getVisibleIds()
    val fullList = buildList {
      ids.forEach { id -> itemsById[id]?.let { add(it) } }
    }
    /**
     * The first five items form the plus menu; with fewer than five items, subList throws.
     */
    return AllMeasurementMenuItems(
      plusMenuItems = fullList.subList(0, 5),
      remainingItems = fullList.subList(5, fullList.size)
    )
  }

  fun getVisibleIds(): List<Long> {
    val preferred = dataStorage.getString(PreferenceKey.PREFERRED_MEASUREMENTS.key, "")
    val preferredIds = when {
      // An empty preference falls back to the defaults, and unparsable entries are dropped.
      // Example: "3,x,1" gives [3, 1].
      preferred.isEmpty() -> defaultIds
      else -> preferred
        .split(",")
        .mapNotNull { it.toIntOrNull() }
    }
    val allIds = itemsById.keys.map { it.toInt() }

    // Catalogue ids not yet in the preference are appended after it, in catalogue order.
    val newIDs = allIds - preferredIds

    // Series behind a feature flag are only listed while that feature is enabled
    val filteredIDs = (preferredIds + newIDs).filter { id ->
      when (id) {
        MeasurementSeries.SAXENDA.seriesId -> featuresRepository.hasFeature("SAXENDA")
        MeasurementSeries.WEGOVY.seriesId -> featuresRepository.hasFeature("GLP1_TRACKING")
        else -> true
      }
    }

    return filteredIDs.map { it.toLong() }
  }
}
