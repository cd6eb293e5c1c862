package unnamed

import android.os.Looper
import kotlin.jvm.internal.Lambda

// Picks the frame clock when a main looper exists, otherwise the IO context element.
class MainLooperCheckLambda(arity: Int) : Lambda<Any>(arity), Function0<Any> {

    override fun invoke(): Any = if (Looper.getMainLooper() != null) ChoreographerFrameClock else IoContextElement

    companion object {
        /**
         * A shared instance; arity 0 matches the no-argument invoke.
         */
        @JvmField
        val INSTANCE = MainLooperCheckLambda(0)
    }
}
