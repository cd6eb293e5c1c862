/*
 * Wraps the platform MeasurementManager behind suspend functions. Each call of b, c and d starts
 * the callback-based platform method with an outcome receiver and a direct executor, and it
 * suspends until the receiver resumes the coroutine with a result or an error.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class rl1 {
    /**
     * The lint suppression means no API-level check happens here, so the class should only be
     * built where MeasurementManager exists.
     */
    @SuppressLint(
        "NewApi",
        "ClassVerificationFailure"
    )
    class a(context: Context) : rl1() {
        val a: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        suspend fun a(request: W80) {
            suspendCancellableCoroutine<Any> {
                nl1.a()
                throw NullPointerException()
            }
        }

        /**
         * The status integer from getMeasurementApiStatus becomes the return value. Runnable::run
         * runs the callback on whichever thread the platform delivers it.
         */
        suspend fun b(): Int =
            suspendCancellableCoroutine { continuation ->
                a.getMeasurementApiStatus(Runnable::run, continuation.asOutcomeReceiver())
            }

        /**
         * The input event may be null, and it is passed to registerSource unchanged.
         */
        suspend fun c(uri: Uri, event: InputEvent?) {
            suspendCancellableCoroutine<Any> { continuation ->
                a.registerSource(uri, event, Runnable::run, continuation.asOutcomeReceiver())
            }
        }

        suspend fun d(uri: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                a.registerTrigger(uri, Runnable::run, continuation.asOutcomeReceiver())
            }
        }

        suspend fun e(request: kD2) {
            suspendCancellableCoroutine<Any> {
                ol1.a()
                throw NullPointerException()
            }
        }

        suspend fun f(request: lD2) {
            suspendCancellableCoroutine<Any> {
                pl1.a()
                throw NullPointerException()
            }
        }
    }
}
