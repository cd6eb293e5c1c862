/*
 * Turns measurements already grouped by series id into chart items for the weight, blood glucose,
 * waist circumference, blood pressure, bowel movement and mood series. The caller sets
 * seriesMeasurements and rawLatestWeight first, then calls loadChartItems. Each series is looked
 * up by its id, narrowed to its measurement type and wrapped in a graph item. A remote feature
 * toggle decides how weight is charted: as a legacy GraphItem, or as a ComposeGraphItem built off
 * the caller's thread.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class WeightChartLoader(
    val weightUnitProxy: WeightUnitProxy,
    val settings: MeasurementRepositoryImplementation,
    val dispatcherProvider: CoroutineDispatcher,
    val remoteFeatureTogglesProvider: FeatureToggleSync,
    val bodyMetrics: BodyMetricsSource,
) {
    /**
     * Keys are series ids widened to Long, so each lookup converts the Int id with toLong(). With
     * the default empty map, loadChartItems returns an empty list.
     */
    var seriesMeasurements: Map<Long, List<TimestampedEntry>> = mapOf()
    /**
     * The -1 default is passed as-is to WeightGraph when it is never set.
     */
    var rawLatestWeight: Float = -1f

    /**
     * Items are appended in a fixed order: weight, glucose, waist, blood pressure, bowel movement,
     * mood. A series is skipped when its key is missing or, except for blood pressure, when no
     * entry of the expected type remains after filtering.
     */
    suspend fun loadChartItems(): ArrayList<*> {
        val resultList = arrayListOf<Any>()

        seriesMeasurements[MeasurementSeries.WEIGHT.seriesId.toLong()]
            ?.filterIsInstance<WeightMeasurement2>()
            ?.takeIf { it.isNotEmpty() }
            ?.let { data ->
                if (!remoteFeatureTogglesProvider.isToggleEnabled(FeatureKey.NewWeightChart)) {
                    // With the toggle off, weight becomes a GraphItem holding the filtered
                    // measurements, the user's weight unit and rawLatestWeight.
                    resultList += GraphItem(
                        type = GraphType.Weight,
                        graph = WeightGraph(
                            weightMeasurements = data,
                            unit = bodyMetrics.weightUnit(),
                            latestWeight = rawLatestWeight,
                        ),
                    )
                } else {
                    // With the toggle on, this suspends until buildWeightChart has built the
                    // graph.
                    resultList += buildWeightChart(data)
                }
            }

        // Blood glucose — series ID comes from bodyMetrics
        val glucoseSeriesId = bodyMetrics.bloodGlucoseSeries().seriesId.toLong()
        // The glucose key depends on bodyMetrics instead of a fixed series, so which glucose
        // series is read follows bodyMetrics.
        seriesMeasurements[glucoseSeriesId]
            ?.filterIsInstance<BloodGlucose>()
            ?.takeIf { it.isNotEmpty() }
            ?.let { data ->
                val glucoseSeries = bodyMetrics.bloodGlucoseSeries()
                // The same configured series id is resolved to its MeasurementSeries for the graph
                // type.
                val series = MeasurementSeries.findBySeriesId(glucoseSeries.seriesId)
                resultList += GraphItem(
                    type = GraphType.Series(series),
                    graph = BloodGlucoseGraph(
                        bloodGlucoseRecords = data,
                        glucoseConfig = glucoseSeries,
                        bloodGlucoseMeasurements = data,
                    ),
                )
            }

        // Waist Circumference
        seriesMeasurements[MeasurementSeries.WAIST_CIRCUMFERENCE.seriesId.toLong()]
            ?.filterIsInstance<WaistCircumferenceMeasurement>()
            ?.takeIf { it.isNotEmpty() }
            ?.let { data ->
                resultList += GraphItem(
                    type = GraphType.WaistCircumference,
                    graph = WaistCircumferenceRecord(
                        data = data,
                        unit = bodyMetrics.waistUnit(),
                    ),
                )
            }

        // Blood Pressure — added even when the series holds no blood pressure measurements
        seriesMeasurements[MeasurementSeries.BLOOD_PRESSURE.seriesId.toLong()]?.let { data ->
            resultList += GraphItem(
                type = GraphType.BloodPressure,
                graph = BloodPressureRecord(
                    data.filterIsInstance<BloodPressureMeasurement>(),
                    MillimetersOfMercuryUnit.mmHg,
                ),
            )
        }

        // Bowel Movement
        seriesMeasurements[MeasurementSeries.BOWEL_MOVEMENT.seriesId.toLong()]
            ?.filterIsInstance<BowelMovement>()
            ?.takeIf { it.isNotEmpty() }
            ?.let { data ->
                resultList += GraphItem(
                    type = GraphType.BowelMovement,
                    graph = BowelMovementGraph(data),
                )
            }

        // Mood
        seriesMeasurements[MeasurementSeries.MOOD.seriesId.toLong()]
            ?.filterIsInstance<MoodMeasurement>()
            ?.takeIf { it.isNotEmpty() }
            ?.let { data ->
                resultList += GraphItem(
                    type = GraphType.Mood,
                    graph = MoodData(data),
                )
            }

        // The list mixes GraphItem and ComposeGraphItem entries, so callers must check each
        // element's type.
        return resultList
    }

    /**
     * Graph construction runs inside withContext on the io dispatcher. The ComposeGraphItem is
     * then wrapped after control returns to the caller's context.
     */
    suspend fun buildWeightChart(weightMeasurements: List<WeightMeasurement2>): ComposeGraphItem {
        val graph = withContext(dispatcherProvider.io) {
            dispatcherProvider.createWeightGraph(weightMeasurements)
        }
        return ComposeGraphItem(type = GraphType.Weight, graph = graph)
    }
}
