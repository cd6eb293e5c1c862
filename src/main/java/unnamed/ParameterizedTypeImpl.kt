/*
 * Implements java.lang.reflect.ParameterizedType from a raw class, an optional owner type and a
 * list of type arguments, with value equality and a readable type name. Equality and hashing
 * combine all three parts, and toString returns the same text as getTypeName.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Arrays

class ParameterizedTypeImpl(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: ArrayList<Type>
) : ParameterizedType {

    /**
     * toTypedArray copies the list, so later changes to the caller's list are not seen here.
     */
    private val typeArguments: Array<Type> = typeArguments.toTypedArray()

    /**
     * Matches any ParameterizedType, not only this class, and compares the argument arrays element
     * by element.
     */
    override fun equals(other: Any?): Boolean {
        return other is ParameterizedType &&
                rawType == other.rawType &&
                ownerType == other.ownerType &&
                Arrays.equals(typeArguments, other.actualTypeArguments)
    }

    override fun getActualTypeArguments(): Array<Type> {
        return typeArguments
    }

    override fun getOwnerType(): Type? {
        return ownerType
    }

    override fun getRawType(): Type? {
        return rawType
    }

    override fun getTypeName(): String {
        val stringBuilder = StringBuilder()
        val rawType = rawType
        if (ownerType != null) {
            stringBuilder.append(TypeNames.typeToString(ownerType))
            stringBuilder.append("$")
            stringBuilder.append(rawType.simpleName)
        } else {
            stringBuilder.append(TypeNames.typeToString(rawType))
        }

        if (typeArguments.isNotEmpty()) {
            typeArguments.joinTo(
                stringBuilder,
                ", ",
                "<",
                ">",
                truncated = "...",
            ) { type ->
                TypeNames.typeToString(type)
            }
        }

        return stringBuilder.toString()
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null ownerType yields 0, so types with no owner still hash
        // without error.
        return rawType.hashCode() xor ownerType.hashCode() xor Arrays.hashCode(typeArguments);
    }

    override fun toString(): String {
        return typeName
    }
}
