/*
 * get() returns the value of context cast to ValueHolder5; any other context type throws
 * ClassCastException.
 */
package unnamed

class StateValueProvider(target: Any, methodReference: Class<*>, serviceName: String, sig: String, callType: Int): GenericBinding(target,methodReference,serviceName,sig,callType)
{
    override fun get(): Any?  = (context as ValueHolder5).value

}
