/*
 * Reports whether the device has a secure lock by reading isDeviceSecure from the KeyguardManager
 * system service of the detector's context. p uses r to build a fresh instance bound to the same
 * detector and runs u on it directly. u has no suspension point, so it returns the Boolean in one
 * step, after first rethrowing a failed incoming result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.KeyguardManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "com.garvavia.security.DeviceLockDetectorImplementation\$isSecure\$2", f = "DeviceLockDetector.kt", l = [], m = "invokeSuspend")
class DeviceLockIsSecureCoroutine(
    @JvmField val detector: DeviceLockDetectorImplementation,
    continuation: Continuation<in DeviceLockIsSecureCoroutine>?
) : hl2(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    override fun p(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as CoroutineScope
        return (r(completion as Continuation<*>, scope) as DeviceLockIsSecureCoroutine).u(zx2.a)
    }

    override fun r(completion: Continuation<*>, value: Any?): Continuation<*> {
        return DeviceLockIsSecureCoroutine(detector, completion as Continuation<in DeviceLockIsSecureCoroutine>?)
    }

    override fun u(result: Any?): Any? {
        ResultKt.throwOnFailure(result)
        val detector = this.detector
        val config = detector.config
        return detector.context.getSystemService(KeyguardManager::class.java).isDeviceSecure
    }
}
