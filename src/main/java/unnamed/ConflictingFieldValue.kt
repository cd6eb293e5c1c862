/*
 * Builds, only when invoked, an error text naming both conflicting values and the field's name
 * from its FieldDescriptor.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import com.google.firebase.encoders.FieldDescriptor

class ConflictingFieldValue(
    val firstValue: Any,
    val secondValue: String,
    val field: FieldDescriptor,
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = "Attempting to assign conflicting values '$firstValue' and '$secondValue' to field '${field.getName()}'"
}
