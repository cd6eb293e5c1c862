/*
 * Requests a verification code, passing null for codeExist.
 */
package unnamed

suspend fun DigaSignupRepository.postVerificationCode() {
    requestVerificationCode(
        onSuccessWork = {
        },
        codeExist = null,
        onFailureWork = {
        }
    )
}
