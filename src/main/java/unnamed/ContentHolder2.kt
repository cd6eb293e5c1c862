package unnamed

import kotlin.jvm.internal.Lambda

class ContentHolder {
    @JvmField
    var content: Lambda? = null

    // Always fails; instances come only from the Int constructor.
    constructor() {
        throw NullPointerException()
    }

    /**
     * marker is never read. It only selects this constructor.
     */
    constructor(marker: Int)
}
