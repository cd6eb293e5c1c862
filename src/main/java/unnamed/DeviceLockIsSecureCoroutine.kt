@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.KeyguardManager

/**
 * Always a fresh instance bound to the same detector, which is then run at once with no earlier
 * result.
 */
@p50(c = "com.garvavia.security.DeviceLockDetectorImplementation\$isSecure\$2", f = "DeviceLockDetector.kt", l = [], m = "invokeSuspend")
class DeviceLockIsSecureCoroutine(
    @JvmField val detector: DeviceLockDetectorImplementation,
    continuation: fV<in DeviceLockIsSecureCoroutine>?
) : hl2(2, continuation as fV<Any?>?), Function2<Any?, Any?, Any?> {

    override fun p(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as yW
        return (r(completion as fV<*>, scope) as DeviceLockIsSecureCoroutine).u(zx2.a)
    }

    override fun r(completion: fV<*>, value: Any?): fV<*> {
        return DeviceLockIsSecureCoroutine(detector, completion as fV<in DeviceLockIsSecureCoroutine>?)
    }

    /**
     * Returns KeyguardManager.isDeviceSecure directly: true when a PIN, pattern or password lock
     * is set. There is no suspension point, so this finishes in one step.
     */
    override fun u(result: Any?): Any? {
        wY1.b(result)
        val detector = this.detector
        val config = detector.config
        return detector.context.getSystemService(KeyguardManager::class.java).isDeviceSecure
    }
}
