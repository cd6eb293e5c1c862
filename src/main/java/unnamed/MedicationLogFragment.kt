package unnamed

/** A measurement log screen MeasurementActivity opens (with its bundle as arguments). */
class MedicationLogFragment : BaseFragment()
