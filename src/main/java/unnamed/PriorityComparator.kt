/*
 * Compares items by one of three rules chosen by kind: enum ordinal, priority, or scope URI
 * string.
 */
package unnamed

import com.google.android.gms.common.api.Scope

class DrawingOverCloseView(val kind: Int) : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int {
        // Kinds 0 and 1 use compareValues; any other kind compares Scope URIs as strings, so each
        // kind only works on items of its type.
        return when (kind) {
            0 -> compareValues((first as OrderedType).ordinal, (second as OrderedType).ordinal)
            1 -> compareValues((first as PrioritizedItem).priority, (second as PrioritizedItem).priority)
            else -> {
                val scope = first as Scope
                val scope1 = second as Scope
                scope.scopeUri.compareTo(scope1.scopeUri)
            }
        }
    }
}
