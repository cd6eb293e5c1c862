/*
 * Singleton whose string form is "kotlin.Unit", matching Kotlin's Unit.
 */
package unnamed

public object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
