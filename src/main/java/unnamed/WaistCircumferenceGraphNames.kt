package unnamed

// Names the waist graph (GraphWaistCircumferenceView, WaistCircumferenceFragment) is written with.

/** A waist circumference as the read path builds it (the entry of WaistCircumferenceEntry.kt). */
typealias WaistCircumferenceMeasurement = WaistCircumference

/** What the waist graph draws: the circumferences, and the length unit they are in (cm or in). */
class WaistCircumferenceRecord(val data: List<WaistCircumferenceMeasurement>, val unit: GraphUnit)

interface WaistCircumferenceFragmentInjector {
    fun inject(waistCircumferenceFragment: WaistCircumferenceFragment)
}
