/*
 * Wraps the DiGA signup API. Each method maps its input to a request with one of the injected
 * mappers, calls signupApi, and unwraps the reply with requireBody or requireSuccessful. Where
 * there is a body, it is mapped back to domain types. Both session-status calls store the returned
 * session id in userDataStorage, so later steps can read the current session from there.
 * Verification-code submission turns HTTP errors into AccessKeyException values.
 */
package unnamed

import com.garvavia.digasignup.AccessKeyException
import com.garvavia.digasignup.model.request.CreateSignupSessionRequest
import com.garvavia.digasignup.model.request.VerificationCodeRequest
import com.garvavia.digasignup.model.response.DiGAsResponse
import com.garvavia.digasignup.model.response.SignUpSessionStatusResponse
import com.garvavia.digasignup.model.response.VerificationCodeResponse
import com.garvavia.model.api.DigaOnboardingRequest
import retrofit2.HttpException

class DigaSignupRepository(
    @JvmField val signupApi: DigaSignupApi,
    @JvmField val requestMapper: FeaturesConfigCache,
    @JvmField val sessionIdProvider: LocaleContext,
    @JvmField val userDataStorage: PreferencesRepository,
    @JvmField val requestBuilder: DigaSignupMapper<List<VerificationCodeResponse>, List<VerificationCode>>,
    @JvmField val listResultMapper: DigaSignupMapper<DiGAsResponse, List<DiGA>>,
    @JvmField val responseMapper: DigaSignupMapper<DigaOnboardingData, DigaOnboardingRequest>,
    @JvmField val statusMapper: DigaSignupMapper<SignUpSessionStatusResponse, SignUpSessionStatus>,
    @JvmField val requestFactory: DigaSignupMapper<CreateSignupSessionRequest2, CreateSignupSessionRequest>
) {
    /**
     * Maps the domain request, creates the session, and stores the new session id before returning
     * the mapped status.
     */
    suspend fun createSignupSession(request: CreateSignupSessionRequest2): SignUpSessionStatus {
        val mappedRequest: CreateSignupSessionRequest = requestFactory.map(request)
        val response: SignUpSessionStatusResponse =
            signupApi.createSignupSession(mappedRequest).requireBody()
        return statusMapper.map(response)
            .also { userDataStorage.setSignUpSessionId(it.sessionId) }
    }

    /**
     * Does the same mapping and session-id write as createSignupSession, so each status fetch
     * keeps the stored id in step with the server's reply.
     */
    suspend fun fetchSignUpStatus(sessionId: String): SignUpSessionStatus {
        val response: SignUpSessionStatusResponse =
            signupApi.getSignupSessionStatus(sessionId).requireBody()
        return statusMapper.map(response)
            .also { userDataStorage.setSignUpSessionId(it.sessionId) }
    }

    /**
     * Fetches the session's verification codes and maps the response list to domain
     * VerificationCode values.
     */
    suspend fun fetchDigaList(sessionId: String) =
        requestBuilder.map(signupApi.getVerificationCodes(sessionId).requireBody())

    /**
     * Sends the stored user uuid with the DiGA and the optional insurance id and access key. Only
     * HttpException is translated, and other failures propagate unchanged.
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
            // For example, a 409 reply becomes DuplicateAccessKey, and any code other than 400 or
            // 409 becomes Other.
            throw when (e.code()) {
                400 -> AccessKeyException.InvalidAccessKey
                409 -> AccessKeyException.DuplicateAccessKey
                else -> AccessKeyException.Other
            }
        }
    }

    suspend fun fetchSignupSession() = run {
        // The DiGAs are asked for in the app's language (the Accept-Language header).
        val language = sessionIdProvider.getLocale().toLanguageTag()

        val response: DiGAsResponse = signupApi.getDigas(language).requireBody()
        // The mapped list of DiGA is the result of the run block.
        listResultMapper.map(response)
    }

    /**
     * Maps the onboarding form to the API request and throws if the reply is not successful;
     * nothing is returned or stored.
     */
    suspend fun submitOnboarding(form: DigaOnboardingData) {
        val data: DigaOnboardingRequest = responseMapper.map(form)
        signupApi.postOnboarding(data)
            .requireSuccessful()
    }
}
