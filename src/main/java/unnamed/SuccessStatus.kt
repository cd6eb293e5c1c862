/*
 * A BaseStatus that returns itself as its settings and always reports ready.
 */
package unnamed

class SuccessStatus : BaseStatus(), ProgressSource {

    override val settings: SuccessStatus
        get() = this

    override val isReady: Boolean
        get() = true

}
