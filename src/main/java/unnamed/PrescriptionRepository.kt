package unnamed

/**
 * The re-prescription's data, written from its callers (the DiGA selection, the access code and the
 * confirmation): the DiGAs and the access code go through the DiGA sign-up service, the subscription's
 * end comes with the features configuration.
 */
class PrescriptionRepository(
    private val digaSignupRepository: DigaSignupRepository,
    private val featuresConfigRepository: FeaturesConfigRepository,
) {
    suspend fun fetchDigaList(): List<DiGA> = digaSignupRepository.fetchSignupSession()

    /** Refused with an AccessKeyException as DigaSignupRepository maps the licence service's answer. */
    suspend fun requestVerificationCode(accessKey: String, digaTreatmentId: Long?, prescriptionId: Int?) =
        digaSignupRepository.requestVerificationCode(accessKey, digaTreatmentId, prescriptionId)

    suspend fun getConfigOrFetch(): FeaturesConfiguration? = featuresConfigRepository.getConfigOrFetch()
}
