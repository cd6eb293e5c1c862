package unnamed

import com.garvavia.digasignup.AccessKeyException
import com.garvavia.digasignup.model.request.CreateSignupSessionRequest
import com.garvavia.digasignup.model.request.VerificationCodeRequest
import com.garvavia.digasignup.model.response.DiGAsResponse
import com.garvavia.digasignup.model.response.SignUpSessionStatusResponse
import com.garvavia.model.api.DigaOnboardingRequest
import retrofit2.HttpException

/**
 * Wraps sign-up API calls, maps requests and responses, and persists the sign-up session id.
 */
class DigaSignupRepository(
    @JvmField val signupApi: DigaSignupApi,
    @JvmField val requestMapper: FeaturesConfigCache,
    @JvmField val sessionIdProvider: LocaleContext,
    @JvmField val userDataStorage: PreferencesRepository,
    @JvmField val requestBuilder: AppUtils,
    @JvmField val listResultMapper: ResponseMapper2,
    @JvmField val responseMapper: DigaOnboardingRequestMapper,
    @JvmField val statusMapper: Size3,
    @JvmField val requestFactory: ColorMathUtils
) {
    suspend fun createSignupSession(request: CreateSignupSessionRequest2): SignUpSessionStatus {
        val mappedRequest: CreateSignupSessionRequest = requestFactory.map(request)
        val response: SignUpSessionStatusResponse =
            signupApi.createSignupSession(mappedRequest).requireBody()
        // The stored sign-up session id is overwritten with the one returned.
        return statusMapper.map(response)
            .also { userDataStorage.setSignUpSessionId(it.sessionId) }
    }

    suspend fun fetchSignUpStatus(sessionId: String): SignUpSessionStatus {
        val response: SignUpSessionStatusResponse =
            signupApi.getSignupSessionStatus(sessionId).requireBody()
        // Every status fetch also overwrites the stored session id.
        return statusMapper.map(response)
            .also { userDataStorage.setSignUpSessionId(it.sessionId) }
    }

    suspend fun fetchDigaList(sessionId: String) =
        requestBuilder.map(signupApi.getVerificationCodes(sessionId).requireBody())

    /**
     * insuranceId and accessKey may be null and are forwarded unchanged.
     */
    suspend fun requestVerificationCode(diga: String, insuranceId: Long?, accessKey: Int?) {
        try {
            signupApi.submitVerificationCode(
                VerificationCodeRequest(
                    diga,
                    userDataStorage.getUserUuid(),
                    insuranceId,
                    accessKey
                )
            ).requireSuccessful()
        } catch (e: HttpException) {
            // Status 400 becomes InvalidAccessKey, 409 becomes DuplicateAccessKey, and any other
            // status becomes Other. Failures that are not HttpException propagate unchanged.
            throw when (e.code()) {
                400 -> AccessKeyException.InvalidAccessKey
                409 -> AccessKeyException.DuplicateAccessKey
                else -> AccessKeyException.Other
            }
        }
    }

    suspend fun fetchSignupSession() = run {
        // Takes the session id from the provider rather than from a parameter, unlike the other
        // session calls.
        val sessionId = sessionIdProvider.currentSessionId()

        val response: DiGAsResponse = signupApi.getDigas(sessionId).requireBody()
        listResultMapper.map(response)
    }

    suspend fun submitOnboarding(form: DigaOnboardingForm) {
        val data: DigaOnboardingRequest = responseMapper.map(form)
        // Only success is checked. The response body is ignored.
        signupApi.postOnboarding(data)
            .requireSuccessful()
    }
}
