/*
 * Field descriptor base whose fixed toString shows getName() and getValue().
 */
package unnamed

abstract class DefaultedField<Target : Any?, Type : Any?> : FieldDescriptor<Target, Type> {
    final override fun toString(): String {
        return "The field ${this.getName()} (default value is ${this.getValue()})"
    }
}
