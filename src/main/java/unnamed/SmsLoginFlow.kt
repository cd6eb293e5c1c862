/*
 * Runs an SMS log-in in three steps and reports each stage to observers as LoginEvent values.
 * fetchByDate loads the authorization page, then submits mobile number and date of birth and
 * stores the returned form URL in postOtpUrl. fetchSummary posts the OTP to that URL, follows the
 * redirect and exchanges its code for a token via extractAndExchangeCode. fetchByDate must
 * therefore complete before fetchSummary is called. fetchDetails exchanges a code taken from a
 * callback URI's query.
 */
package unnamed

import java.net.HttpURLConnection
import java.net.URI
import java.time.LocalDate
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext

internal class SmsLoginFlow(
    private val scope: CoroutineDispatcher,
    private val authenticationHelper: SessionPreferences,
    private val keyChain: KeyChain,
    private val networkClient: TokenRefresher,
    private val remoteFeatureTogglesProvider: FeatureToggleSync,
    private val tokenApi: SmsLoginPageParser,
    private val environment: ApiEnvironmentResolver,
    private val loginHttpClient: AuthApi,
    private val errorReporter: TimberLogger,
) : DataRepository {
    /**
     * Set from the phone-submission page and replaced after a rejected OTP, possibly with null;
     * while it is null, fetchSummary emits GENERIC_ERROR.
     */
    private var postOtpUrl: String? = null

    /**
     * Shared with every screen that observes the log-in (the number and the code screen), without
     * replay or buffer: each emit suspends until every collector of source has it.
     */
    private val events = MutableSharedFlow<LoginEvent>()

    /**
     * r is the mobile number and s the date of birth; failures before the form submit are only
     * logged, so observers then see GET_LOGIN_PAGE alone.
     */
    override suspend fun fetchByDate(r: String, s: LocalDate) {
        events.emit(LoginEvent.GET_LOGIN_PAGE)
        runCatching {
            val authUrl = environment.record.run { "$scheme://$ssoDomain/auth/realms/example/protocol/openid-connect/auth" }
            authenticationHelper.commit()
            val redirectUri = environment.record.run { "$scheme://$topLevelDomain/app-sms-login-redirect-url" }

            val response =
                loginHttpClient.authorize(
                    url = authUrl,
                    clientId = "app",
                    scope = "openid offline_access",
                    nonce = UUID.randomUUID().toString(),
                    state = UUID.randomUUID().toString(),
                    responseMode = "fragment",
                    responseType = "code",
                    redirectUri = redirectUri,
                )
            // A page of any other type throws ClassCastException, which runCatching turns into a
            // logged error.
            val responsePage = tokenApi.map(null, response.requireBody().string()) as PageDetails
            responsePage.postFormUrl?.let {
                // Spaces are stripped from the number, and the date is written as day and month
                // padded to two digits, then the year, separated by dots.
                submitDobAndMobile(
                    postFormUrl = it,
                    mobileNr = r.replace(" ", ""),
                    dob = s.run { String.format(Locale.ENGLISH, "%02d.%02d.%d", dayOfMonth, monthValue, year) },
                )
            } ?: events.emit(LoginEvent.FAIL_POST_DOB_MOBILE_NR)
        }.onFailure { errorReporter.logError(it) }
    }

    /**
     * Runs client setup on the injected dispatcher rather than the caller's.
     */
    override suspend fun saveContainer() {
        withContext(scope) {
            networkClient.setupClient(keyChain)
        }
    }

    override val source: SharedFlow<LoginEvent> get() = events

    /**
     * The code is read from the query and exchanged with loginCallbackUrl as redirect URI;
     * failures propagate to the caller.
     */
    override suspend fun fetchDetails(s: String) {
        extractAndExchangeCode(redirectUri = s, codeVerifier = environment.record.loginCallbackUrl, isQueryParam = true)
    }

    override suspend fun fetchSummary(r: String) {
        runCatching {
            val postOtpUrl = requireNotNull(postOtpUrl) { "Post OTP URL is not available!" }
            // Both events go out before the request, and each emit suspends until all collectors
            // have taken it.
            events.emit(LoginEvent.WAIT_FOR_OTP)
            events.emit(LoginEvent.POST_OTP)
            val response = loginHttpClient.verifyOtp(remoteUrl = postOtpUrl, otp = r)
            val redirectUrl =
                when (response.code()) {
                    // 300–303 come from the range, while 307 and 308 need their own constants; a
                    // missing Location header yields null and so GENERIC_ERROR.
                    HTTP_STATUS_TEMP_REDIRECT, HTTP_STATUS_REDIRECT,
                    in HttpURLConnection.HTTP_MULT_CHOICE..HttpURLConnection.HTTP_SEE_OTHER,
                    -> {
                        response.headers()["Location"]
                    }

                    else -> {
                        // A rejected OTP returns a new form, whose URL replaces postOtpUrl so a
                        // retry posts there; return@runCatching skips the success branch. A 2xx
                        // without redirect falls through as null.
                        if (!response.isSuccessful) {
                            (tokenApi.map(
                                null, response.errorBody()!!.string(),
                            ) as PageDetails).apply {
                                this@SmsLoginFlow.postOtpUrl = this.postFormUrl
                            }
                            events.emit(LoginEvent.FAIL_OTP)
                            return@runCatching
                        }
                        null
                    }
                }
            if (redirectUrl != null) {
                val redirectUri = environment.record.run { "$scheme://$topLevelDomain/app-sms-login-redirect-url" }
                // The code sits in the fragment because authorize asked for fragment mode, and the
                // redirect URI is rebuilt exactly as sent there.
                extractAndExchangeCode(redirectUri = redirectUrl, codeVerifier = redirectUri, isQueryParam = false)
                events.emit(LoginEvent.SUCCESS_LOGIN)
            } else {
                events.emit(LoginEvent.GENERIC_ERROR)
            }
        }.onFailure {
            // Also catches token-exchange failures, so SUCCESS_LOGIN is emitted only once
            // setUserId has returned.
            events.emit(LoginEvent.GENERIC_ERROR)
            reportFailure("SMS login failed", it, errorReporter)
        }
    }

    override suspend fun updateEntry(
        mrInstance: String,
        customerNr: String,
    ) {
        withContext(scope) {
            authenticationHelper.login(
                mrInstance,
                customerNr,
            )
        }
    }

    private suspend fun extractAndExchangeCode(
        redirectUri: String,
        codeVerifier: String,
        isQueryParam: Boolean,
    ) {
        val uri = URI.create(redirectUri)
        val rawParams = if (isQueryParam) uri.query else uri.fragment
        // Takes the first parameter starting with "code" and its value after "=", e.g.
        // "state=x&code=abc" gives "abc"; a matching parameter without "=" throws.
        val code = rawParams?.split("&")?.find { it.startsWith("code") }?.split("=")?.get(1)
        requireNotNull(code) { "code is not available in redirectUri!" }

        val tokenUrl = environment.record.buildTokenUrl()
        val response =
            loginHttpClient.fetchToken(
                url = tokenUrl,
                clientId = "app",
                grantType = "authorization_code",
                redirectUri = codeVerifier,
                code = code,
            )
        val tokenResponse = response.requireBody()
        // The raw token response body is stored as one string.
        authenticationHelper.setUserId(tokenResponse.string())
    }

    private suspend fun submitDobAndMobile(
        postFormUrl: String,
        mobileNr: String,
        dob: String,
    ) {
        // Any failure here, including a non-page cast, ends as FAIL_POST_DOB_MOBILE_NR plus a log
        // entry.
        runCatching {
            val response = loginHttpClient.requestOtpByPhone(remoteUrl = postFormUrl, mobilePhoneNumber = mobileNr, dateOfBirth = dob)
            val phoneResponsePage = tokenApi.map(null, response.requireBody().string()) as PageDetails
            if (phoneResponsePage.postFormUrl != null) {
                // Kept for fetchSummary, which cannot post the OTP without it.
                this.postOtpUrl = phoneResponsePage.postFormUrl
                events.emit(LoginEvent.WAIT_FOR_OTP)
            } else {
                events.emit(LoginEvent.FAIL_POST_DOB_MOBILE_NR)
                // Logged so that the missing form URL is recorded.
                errorReporter.logError(IllegalArgumentException("Failed to extract the post URL from html page"))
            }
        }.onFailure {
            events.emit(LoginEvent.FAIL_POST_DOB_MOBILE_NR)
            errorReporter.logError(it)
        }
    }

    private companion object {
        private const val HTTP_STATUS_TEMP_REDIRECT = 307
        private const val HTTP_STATUS_REDIRECT = 308
    }
}
