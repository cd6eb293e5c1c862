/*
 * A single Lambda class whose switchId selects one of four single-argument behaviours. The shared
 * instances ZERO to THREE fix ids 0 to 3.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SwitchFunction(arity: Int, @JvmField val switchId: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun g(o: Any?): Any? {
        when (switchId) {
            0 -> {
                val config = (o as xY0).v()
                // Id 0 returns true only when v() gives a non-null value whose d is set and whose
                // map a contains key Z52.x.
                val matches = config != null && config.d && config.a.containsKey(Z52.x)
                return matches
            }
            1 -> {
                // Id 1 ignores its argument and returns a wU built from the two values constructed
                // here.
                val enter = Xm0.b(ne.d(220, 90, null, 4), 2).b(Xm0.d(ne.d(220, 90, null, 4), 0.92f, 4))
                val exit = Xm0.c(ne.d(90, 0, null, 6), 2)
                return wU(enter, exit)
            }
            2 -> {
                // Id 2 also ignores its argument.
                return xT0(yT0.a(0, 0))
            }
            else -> {
                // Any id above 2 casts the argument to cL1 and sets its a to true, so THREE
                // changes the object it receives.
                val navOptions = o as cL1
                navOptions.a = true
                return zx2.a
            }
        }
    }

    companion object {
        @JvmField
        val ZERO = SwitchFunction(1, 0)

        @JvmField
        val ONE = SwitchFunction(1, 1)

        @JvmField
        val TWO = SwitchFunction(1, 2)

        @JvmField
        val THREE = SwitchFunction(1, 3)
    }
}
