/*
 * Stores the raw resume result, sets the top bit of resultFlags, then re-enters
 * convertGoogleActivityCode with 0 and this continuation.
 */
package unnamed

class ConvertActivityCodeContinuation(
    val transformer: GoogleFitMeasurementTransformerImplementation,
    completion: BaseContinuation?,
): BaseContinuation(completion) {
    var resultData: Any? = null
    var resultFlags = 0
    var converter: GoogleFitMeasurementTransformerImplementation? = null
    var retryCount = 0

    override fun invokeSuspend(result: Result<Any?>) : Any? {
        this.resultData = result.raw
        this.resultFlags = this.resultFlags or 0x80000000.toInt()
        return transformer.convertGoogleActivityCode(0, this)
    }
}
