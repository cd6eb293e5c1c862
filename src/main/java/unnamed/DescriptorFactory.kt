/*
 * On each b() call, builds a new y42 named kotlinx.datetime.DateTimeUnit.DateBased with base class
 * V40.b, subclasses V40.c and V40.d, and their serializers e50.a_4 and Lq1.a_4 listed in the same
 * order.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class DescriptorFactory(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun b(): Any? {
        val baseClass = RU1.a(V40.b::class.java)
        val subclasses = arrayOf<cW0<*>>(RU1.a(V40.c::class.java), RU1.a(V40.d::class.java))
        val subclassSerializers = arrayOf<pW0<*>>(e50.a_4, Lq1.a_4)
        return y42("kotlinx.datetime.DateTimeUnit.DateBased", baseClass, subclasses, subclassSerializers)
    }

    companion object {
        @JvmField
        val INSTANCE = DescriptorFactory(0)
    }
}
