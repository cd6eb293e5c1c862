package unnamed

/** A measurement log screen MeasurementActivity opens (with its bundle as arguments). */
class ActivityLogFragment : BaseFragment()
