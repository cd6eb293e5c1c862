package unnamed

class ContentHolder {
    @JvmField
    var content: NX0? = null

    // Always fails; instances come only from the Int constructor.
    constructor() {
        throw NullPointerException()
    }

    /**
     * marker is never read. It only selects this constructor.
     */
    constructor(marker: Int)
}
