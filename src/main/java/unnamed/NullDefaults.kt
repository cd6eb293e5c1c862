/*
 * Shared holder whose default value is always null.
 */
@file:JvmName("NullDefaults")

package unnamed

@JvmField
val nullDefault = DefaultValueHolder<Any?> { null }
