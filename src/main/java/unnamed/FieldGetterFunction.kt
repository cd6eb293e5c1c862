/*
 * Adapts FieldAccessor.getterNotNull to a one-argument function by casting the stored receiver to
 * FieldAccessor and the result to FieldValue.
 */
package unnamed

// Function reference to FieldAccessor.getterNotNull on the bound receiver.
class FieldGetterFunction(
    arity: Int,
    target: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : Function1Base(arity, target, owner, name, signature, flags), Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        return (receiver as FieldAccessor).getterNotNull(p1) as FieldValue
    }
}
