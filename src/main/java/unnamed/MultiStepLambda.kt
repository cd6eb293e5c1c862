/*
 * A one-argument function whose behaviour is chosen by kind. Kind 0 indexes the target list and
 * returns null. Kind 1 stores the uE value and the target's application context in the
 * CameraXHolder instance and returns that instance. Any other kind builds a mutable state from a
 * ValueSource2.
 */
package unnamed

import android.content.Context
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

class MultiStepLambda(val kind: Int, val target: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
	override fun invoke(o: Any?): Any? {
		when(kind) {
			0 -> {
				val index = (o as Number).toInt()
				(target as List<*>)[index]
				return null
			}
			1 -> {
				val cameraX = o as uE
				val holder = CameraXHolder.instance
				holder.cameraX = cameraX
				val ctx = ContextHelper.getApplicationContext(target as Context)
				holder.context = ctx
				return holder
			}
			else -> {
				val record = o as MutableState
				// Only ValueSource2 records supply getState(), so any other MutableState type is
				// rejected.
				if (record !is ValueSource2) {
					throw IllegalArgumentException("Failed requirement.".toString())
				}
				// A null value skips the Repository's saver, so the new state starts as null.
				val saved = if (record.getValue() != null) {
					val value = record.getValue()!!
					val restore = (target as Repository).saver as (Any) -> Any?
					restore.invoke(value)
				} else null
				return StateCollectors.createMutableState(saved, (record as ValueSource2).getState())
			}
		}
	}
}
