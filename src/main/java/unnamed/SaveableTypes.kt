/*
 * Decides whether a value can be stored in saved state. A snapshot state qualifies only with the
 * never-equal, structural or referential policy, and then its content decides. Serializable
 * lambdas are rejected. Anything else must be an instance of one of the listed platform types.
 */
package unnamed

import android.os.Binder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.structuralEqualityPolicy
import java.io.Serializable

object SaveableTypes {
    /**
     * A value passes if it is an instance of any entry, so subclasses and implementers count as
     * well.
     */
    val SUPPORTED_TYPES = arrayOf(
        Serializable::class.java, Parcelable::class.java, String::class.java,
        SparseArray::class.java, Binder::class.java, Size::class.java, SizeF::class.java
    )

    fun isSaveable(value: Any?): Boolean {
        return if (value is SnapshotMutableState<*>) {
            if (value.policy === neverEqualPolicy<Any?>() || value.policy === structuralEqualityPolicy<Any?>() || value.policy === referentialEqualityPolicy<Any?>()) {
                // Only states with one of these policies are supported
                val inner: Any? = value.value
                if (inner != null) {
                    // The held value is checked recursively. For example, a structural-policy
                    // state holding a String is saveable, and one holding a plain non-serializable
                    // object is not.
                    isSaveable(inner)
                } else {
                    // A supported state holding null is saveable.
                    true
                }
            } else {
                false
            }
        } else if (value is Function<*> && (value is Serializable)) {
            // Serializable lambdas are not saveable
            false
        } else {
            for (supportedType in SUPPORTED_TYPES) {
                // if value implements at least one of the supported types, then the object is saveable
                if (supportedType.isInstance(value)) return true
            }
            // A bare null fails every isInstance check and so is not saveable, unlike a state that
            // holds null.
            false
        }
    }
}
