/*
 * Value source whose value is the owner's reference; equality and hashCode combine that reference
 * with the onChange lambda.
 */
package unnamed

public class ChangeTrigger(public val owner: ConstraintReferences, public val onChange: ConstrainScope.() -> Unit) : ValueSource {
    override val value: Any = owner.reference

    override final fun equals(other: Any?): Boolean {
        if (other is ChangeTrigger) {
            // Lambdas compare by identity, so an identical-looking new lambda is not equal.
            if (owner.reference == other.owner.reference && onChange === other.onChange) {
                return true
            }
        }
        return false
    }

    override final fun hashCode(): Int {
        var result = owner.reference.hashCode()
        result = 31 * result + onChange.hashCode()
        return result
    }
}
