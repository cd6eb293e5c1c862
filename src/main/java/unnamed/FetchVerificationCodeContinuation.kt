package unnamed

/**
 * Resumes the repository's verification code request after suspension.
 */
class FetchVerificationCodeContinuation(private val repository: DiGASignUpRepositoryImplementation) {
    suspend fun fetchVerificationCode(): Any? {
        // Passes null as the only argument and returns the result untyped.
        return repository.fetchVerificationCode(null)
    }
}
