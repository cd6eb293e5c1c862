/*
 * Two unrelated callbacks share measurementService, cast to Eg2 in a and to hZ2 in l, so the
 * object passed in must fit whichever method is called.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils

class AnalyticsEventLogger(@JvmField val measurementService: Any?) : tk, XZ2 {

    override fun a(
        value: p42.a,
        start: Float,
        velocity: Float,
        snapBehavior: Ve2.b,
        continuation: Xe2
    ): Any? {
        val spec = KV0.b(0.0f, velocity, 28)
        // The target is signum(velocity) times the absolute start: start -30 with velocity 5 gives
        // 30, and velocity 0 gives 0.
        val distance = Math.abs(start)
        return df2.b(
            value,
            Math.signum(velocity) * distance,
            start,
            spec,
            measurementService as Eg2,
            snapBehavior,
            continuation
        )
    }

    override fun l(origin: String?, tag: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val service = measurementService as hZ2
        // An origin that is null or "" is not posted; only the AppId message is written, and
        // nothing at all happens if service.y is null.
        if (empty) {
            val addValue = service.y
            if (addValue != null) {
                val log = addValue.v
                jT2.h(log)
                log.s.b("AppId not known when logging event", tag)
                return
            }
        } else {
            service.l().v(
                CZ2(this, origin, tag, bundle)
            )
        }
    }
}
