/*
 * Function reference whose invoke casts its bound receiver to ServiceCall and forwards its single
 * argument to call.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class ServiceCallFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = (receiver as ServiceCall).call(p1)
}
