/*
 * A single-method predicate over UserPermission that can be written as a lambda.
 */
package unnamed

fun interface ChatFilter {
    fun test(permission: UserPermission): Boolean
}
