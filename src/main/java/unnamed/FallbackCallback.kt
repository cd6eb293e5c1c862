package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Usable as an Lambda built with 0 and as a function taking an Int.
 */
class FallbackCallback protected constructor() : Lambda<Any?>(0), (Int) -> Any?
