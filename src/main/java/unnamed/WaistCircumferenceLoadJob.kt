/*
 * Fetches the fragment's single-day view model and has the fragment load a measurement with it.
 */
package unnamed

class WaistCircumferenceLoadJob(private val fragment: SingleDayFragment)
{
    suspend fun run()
    {
        val value = fragment.viewModelDelegate.value as SingleDayViewModel
        SingleDayFragment.loadMeasurement(fragment, value)
        return
    }
}
