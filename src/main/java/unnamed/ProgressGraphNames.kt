package unnamed

import kotlinx.coroutines.CoroutineDispatcher

// The progress tab's graph models that WeightChartLoader builds (GraphItem.kt's and ComposeGraphItem.kt's), written
// from its calls, and the names it calls the build's classes by.

/** The user's weight unit (the loader calls nothing on it; the graphs take the unit from [BodyMetricsSource]). */
typealias WeightUnitProxy = WeightUnitPreference

/** Which series a graph of the progress tab shows. */
sealed class GraphType(val series: MeasurementSeries) {
    data object Weight : GraphType(MeasurementSeries.WEIGHT)
    data object WaistCircumference : GraphType(MeasurementSeries.WAIST_CIRCUMFERENCE)
    data object BloodPressure : GraphType(MeasurementSeries.BLOOD_PRESSURE)
    data object BowelMovement : GraphType(MeasurementSeries.BOWEL_MOVEMENT)
    data object Mood : GraphType(MeasurementSeries.MOOD)

    /** A series the user picks among others (blood sugar in mg/dl or mmol/l). */
    data class Series(val measurementSeries: MeasurementSeries) : GraphType(measurementSeries)
}

typealias ItemType = GraphType

/** A graph's data: the graph view's record of its type ([GraphItem]). */
typealias Graph = Any

/** An entry of the progress tab's graphs: a journey card (YourJourneyAdapter's) of its type's series. */
abstract class Item(open val type: ItemType) : NavigatorHolder2(type)

/** The weight graph's data (GraphWeightView's [WeightData]): the weights, in the user's unit, and the goal it marks (-1 for none). */
fun WeightGraph(weightMeasurements: List<WeightMeasurement2>, unit: TextDisplayBase, latestWeight: Float) =
    WeightData(weightMeasurements, unit, latestWeight)

/** The blood sugar graph's data (GraphBloodGlucoseView's [GlucoseSeries]): the readings of the series the settings' unit picks, in its unit. */
fun BloodGlucoseGraph(bloodGlucoseRecords: List<BloodGlucose>, glucoseConfig: MeasurementSeries, bloodGlucoseMeasurements: List<BloodGlucose>) =
    GlucoseSeries(
        if (glucoseConfig == MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION) MassConcentrationUnit.MILLIGRAMS_PER_DECILITER
        else SubstanceAmountConcentrationUnit.MILLIMOLES_PER_LITER,
        bloodGlucoseRecords, bloodGlucoseMeasurements,
    )

typealias BloodGlucoseData = GlucoseSeries

typealias BowelMovementGraph = BowelMovementRecord
typealias BowelMovementData = BowelMovementRecord

/** The blood pressure graph's unit. */
val MillimetersOfMercuryUnit.mmHg get() = GraphUnit(symbol)

fun BodyMetricsSource.weightUnit(): TextDisplayBase = preferredUnit

/** The waist graph's unit: the settings' length unit. */
fun BodyMetricsSource.waistUnit() = GraphUnit(LengthUnits.label(this))

/** The blood sugar series of the unit the settings chose (mmol/l unless mg/dl is set). */
fun BodyMetricsSource.bloodGlucoseSeries(): MeasurementSeries {
    val preferences = (this as? BodyMetricsSourceImpl)?.preferences
    return if (preferences != null && UnitSettings(preferences).bloodSugarUnit() == BloodSugarUnit.MILLIGRAMS_PER_DECILITER.id) {
        MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION
    } else {
        MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION
    }
}

/** The dispatcher the loader builds graphs on: the one it is given, the io dispatcher. */
val CoroutineDispatcher.io: CoroutineDispatcher get() = this

/** The new weight chart of [weights]: a point per weight (its day, its value), oldest first. */
fun CoroutineDispatcher.createWeightGraph(weights: List<WeightMeasurement2>): ChartState =
    ChartState(weights.sortedBy { it.referenceDate }.mapNotNull { weight ->
        weight.value.toFloatOrNull()?.let { ChartPoint(weight.referenceDate.toLocalDate(), it) }
    })
