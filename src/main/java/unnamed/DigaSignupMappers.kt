package unnamed

import com.garvavia.digasignup.model.request.CreateSignupSessionRequest as SignupSessionRequestBody
import com.garvavia.digasignup.model.response.DiGAsResponse
import com.garvavia.digasignup.model.response.SignUpSessionStatusResponse
import com.garvavia.digasignup.model.response.VerificationCodeResponse

/**
 * A mapping DigaSignupRepository applies to what it sends or receives. The graph (AppModule) hands it
 * the app's merged mapper classes (AppUtils, ResponseMapper2(6), ColorMathUtils(3), Logger4(10)), which
 * don't compile yet; [DigaSignupMappers] does their DiGA sign-up mappings.
 */
fun interface DigaSignupMapper<T, R> {
    suspend fun map(value: T): R
}

/** The DiGA sign-up mappings of AppUtils, ResponseMapper2, ColorMathUtils and the session status mapper. */
object DigaSignupMappers {
    /** AppUtils.transform: each code with its patient. */
    @JvmField
    val verificationCodes = DigaSignupMapper<List<VerificationCodeResponse>, List<VerificationCode>> { codes ->
        codes.map { VerificationCode(it.code, it.patientUuid) }
    }

    /** ResponseMapper2's DiGA branch: a missing prescriptionLimit becomes 15. */
    @JvmField
    val digas = DigaSignupMapper<DiGAsResponse, List<DiGA>> { response ->
        response.diGAs.map {
            DiGA(
                id = it.id,
                diGAId = it.diGAId,
                name = it.name,
                title = it.title,
                description = it.description,
                bannerUrl = it.bannerUrl,
                infoUrl = it.infoUrl,
                represcriptionInfoUrl = it.represcriptionInfoUrl,
                prescriptionLimit = it.prescriptionLimit ?: 15,
            )
        }
    }

    /** ColorMathUtils.map: the sign-up form's request as the service takes it. */
    @JvmField
    val signupSessionRequest = DigaSignupMapper<CreateSignupSessionRequest, SignupSessionRequestBody> { request ->
        SignupSessionRequestBody(
            firstName = request.firstName,
            lastName = request.lastName,
            dateOfBirth = request.dateOfBirth,
            termsAndConditionsVersion = request.termsAndConditionsVersion,
            appUsageTrackingVersion = request.appUsageTrackingVersion,
            email = request.email,
            password = request.password,
            language = request.language,
            consentSendingDrReports = request.consentSendingDrReports,
            consentDtxDataRetention = request.consentDtxDataRetention,
        )
    }

    /** The session status as the service answers it. */
    @JvmField
    val signUpSessionStatus = DigaSignupMapper<SignUpSessionStatusResponse, SignUpSessionStatus> {
        SignUpSessionStatus(it.sessionId, it.email, it.userUuid, it.expiresAt, it.password, it.status)
    }
}
