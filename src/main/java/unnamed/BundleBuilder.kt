/*
 * Builds an Android Bundle from key-value pairs and picks the typed put method from each value's
 * runtime type. Checks run in order: null, scalars, Bundle, CharSequence and Parcelable values,
 * primitive arrays, object arrays by component type, then Serializable, IBinder, Size and SizeF.
 * Any other type throws IllegalArgumentException. A repeated key overwrites the value stored for
 * the earlier pair.
 */
package unnamed

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

fun bundleOf(vararg pairs: ValuePair<String, Any?>): Bundle {
    // Sizes the bundle for the number of pairs.
    val b = Bundle(pairs.size)

    for (pair in pairs) {
        val key = pair.first
        val value = pair.second
        when (value) {
            null -> b.putString(key, null) // Any nullable type will suffice.

            // Scalars
            is Boolean -> b.putBoolean(key, value)
            is Byte -> b.putByte(key, value)
            is Char -> b.putChar(key, value)
            is Double -> b.putDouble(key, value)
            is Float -> b.putFloat(key, value)
            is Int -> b.putInt(key, value)
            is Long -> b.putLong(key, value)
            is Short -> b.putShort(key, value)

            // References
            is Bundle -> b.putBundle(key, value)
            is CharSequence -> b.putCharSequence(key, value)
            is Parcelable -> b.putParcelable(key, value)

            // Scalar arrays
            is BooleanArray -> b.putBooleanArray(key, value)
            is ByteArray -> b.putByteArray(key, value)
            is CharArray -> b.putCharArray(key, value)
            is DoubleArray -> b.putDoubleArray(key, value)
            is FloatArray -> b.putFloatArray(key, value)
            is IntArray -> b.putIntArray(key, value)
            is LongArray -> b.putLongArray(key, value)
            is ShortArray -> b.putShortArray(key, value)

            // Reference arrays
            is Array<*> -> {
                // Uses the array's runtime component type, not its contents: an Array<Any?> that
                // holds only strings still has component type Object. It therefore fails the
                // Parcelable, String and CharSequence checks and is stored through
                // putSerializable.
                val componentType = value::class.java.componentType
                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                when {
                    // An array class always has a component type, so the !! here cannot throw.
                    Parcelable::class.java.isAssignableFrom(componentType!!) -> {
                        b.putParcelableArray(key, value as Array<Parcelable?>)
                    }
                    // String is tested before CharSequence, so string arrays go to putStringArray
                    // rather than putCharSequenceArray.
                    String::class.java.isAssignableFrom(componentType) -> {
                        b.putStringArray(key, value as Array<out String?>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        b.putCharSequenceArray(key, value as Array<out CharSequence?>)
                    }
                    // Arrays of other serializable element types, such as Array<Int> with
                    // component type Integer, are stored whole as one Serializable.
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        b.putSerializable(key, value)
                    }
                    else -> {
                        // The error names the array's element type, not the array type.
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$key\"")
                    }
                }
            }

            // Last resort. Also we must check this after Array<*> as all arrays are serializable.
            is Serializable -> b.putSerializable(key, value)

            is IBinder -> b.putBinder(key, value)
            is Size -> b.putSize(key, value)
            is SizeF -> b.putSizeF(key, value)

            else -> {
                // canonicalName can be null for anonymous or local classes, and the message then
                // shows null.
                val valueType = value::class.java.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
            }
        }
    }

    // Returns the filled bundle. Empty input gives an empty bundle.
    return b
}
