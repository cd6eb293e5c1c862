/*
 * Holds the values readData keeps between suspensions, namely savedValue, savedState, result and
 * label. Each u call stores the incoming value and calls client.readData again with this same
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

// Suspension state of GoogleFitClientImplementation.readData.
@DebugMetadata(
	c = "com.garvavia.googleFit.GoogleFitClientImplementation",
	f = "GoogleFitClientImplementation.kt",
	l = [349, 118],
	m = "readData"
)
class ReadDataContinuation(
	@JvmField val client: GoogleFitClientImplementation,
	completion: iV?
) : iV(completion)
{

	@JvmField
	var savedValue: Any? = null
	@JvmField
	var savedState: dt1? = null
	@JvmField
	var result: Any? = null
	@JvmField
	var label = 0

	override fun u(s: Any?): Any?
	{
		result = s
		// Only the sign bit is set, so the low bits stay; a label of 1 becomes -2147483647.
		label = label or Int.MIN_VALUE
		return client.readData(this)
	}
}
