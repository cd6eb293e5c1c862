/*
 * Describes a named, typed property with its value, setter rule and converter.
 */
package unnamed

interface TypedProperty<Target, Type> {
    val setter: TargetRule<Target>

    val value: Type

    val name: String

    val converter: PropertyConverter<Target, Type>
}
