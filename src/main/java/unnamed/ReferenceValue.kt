package unnamed

class ReferenceValue<T>(val kind: Int, value: Any?) : GenericBase<T>() {
    /**
     * The cast is unchecked because of erasure, so a mismatch only surfaces where the value is
     * read.
     */
    val value: T = value as T
}
