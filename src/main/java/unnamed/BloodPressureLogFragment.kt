package unnamed

/** The log screen MeasurementActivity opens for its series (written from its callers). */
class BloodPressureLogFragment : BaseFragment()
