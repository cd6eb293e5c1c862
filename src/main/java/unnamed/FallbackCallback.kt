package unnamed

/**
 * Usable as an NX0 built with 0 and as a function taking an Int.
 */
class FallbackCallback protected constructor() : NX0<Any?>(0), (Int) -> Any?
