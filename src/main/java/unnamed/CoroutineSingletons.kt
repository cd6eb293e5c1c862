/*
 * Declares an enum with three constants and no members or behavior of its own.
 */
package unnamed

enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
