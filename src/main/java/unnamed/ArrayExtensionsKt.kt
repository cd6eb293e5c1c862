/*
 * Array helpers that mirror the standard collection operations: equality search, where indexOf
 * backs contains, null filtering, first, last and single access that throw on empty input, joining
 * into a StringBuilder, and copying into lists and sets.
 */
@file:JvmName("ArrayExtensionsKt")

package unnamed

// Always fails; no value is ever produced
fun throwNull(v: Long): Boolean {
    throw NullPointerException()
}

fun <T> Array<out T>.contains(element: T): Boolean {
    // Any non-negative index means found, since indexOf returns -1 otherwise.
    return indexOf(element) >= 0
}

fun Array<out Any?>.filterNotNull(): ArrayList<Any> {
    val list = ArrayList<Any>()
    for (element in this) {
        if (element != null) {
            list.add(element)
        }
    }
    return list
}

fun <T> Array<out T>.first(): T {
    if (size == 0) throw NoSuchElementException("Array is empty.")
    return this[0]
}

/**
 * An empty array yields 0..-1, which is an empty range.
 */
val IntArray.indices: IntRange
    get() = IntRange(0, size - 1)

val <T> Array<out T>.lastIndex: Int
    get() = size - 1

fun <T> Array<out T>.indexOf(element: T): Int {
    // Null is searched for separately so that equals is only ever called on a non-null argument.
    if (element == null) {
        for (index in 0 until size) {
            if (this[index] == null) {
                return index
            }
        }
    } else {
        for (index in 0 until size) {
            if (element == this[index]) {
                return index
            }
        }
    }
    return -1
}

fun <T> Array<out T>.joinTo(buffer: StringBuilder, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, truncated: CharSequence, transform: ((T) -> CharSequence)?) {
    buffer.append(prefix)
    var count = 0
    for (element in this) {
        // The separator comes before every element after the first: with ", " the elements a, b, c
        // give "a, b, c" between prefix and postfix.
        if (++count > 1) buffer.append(separator)
        buffer.appendElement(element, transform)
    }
    buffer.append(postfix)
}

fun <T> Array<out T>.last(): T {
    if (size == 0) throw NoSuchElementException("Array is empty.")
    return this[lastIndex]
}

fun CharArray.lastOrNull(): Char? {
    return if (size == 0) null else this[size - 1]
}

fun CharArray.single(): Char {
    return when (size) {
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> this[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}

fun <T> Array<out T>.addAllTo(set: java.util.AbstractSet<in T>) {
    for (element in this) {
        set.add(element)
    }
}

fun <T> asList(array: Array<T>): List<T> {
    // Sizes 0 and 1 use the library's read-only lists; larger arrays are copied into a new
    // ArrayList.
    return when (array.size) {
        0 -> emptyList()
        1 -> listOf(array[0])
        else -> ArrayList(ArrayCollection(array, false))
    }
}

fun IntArray.toList(): ArrayList<Int> {
    val list = ArrayList<Int>(size)
    for (item in this) {
        list.add(item)
    }
    return list
}
