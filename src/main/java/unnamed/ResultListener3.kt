/*
 * Single-method callback that receives a DrawScopeWrapper; as a fun interface it can be written as
 * a lambda.
 */
package unnamed

@ApiMarker
fun interface ResultListener3 {
    fun onEvent(drawScopeWrapper: DrawScopeWrapper)
}
