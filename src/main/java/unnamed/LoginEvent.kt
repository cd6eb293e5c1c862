package unnamed

/** The steps and outcomes of the SMS log-in (SmsLoginFlow) that its screens observe. */
enum class LoginEvent {
    GET_LOGIN_PAGE,
    WAIT_FOR_OTP,
    POST_OTP,
    SUCCESS_LOGIN,
    FAIL_POST_DOB_MOBILE_NR,
    FAIL_OTP,
    TIMEOUT,
    GENERIC_ERROR,
}
