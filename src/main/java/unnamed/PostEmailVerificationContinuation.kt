/*
 * Creates a signup session for an email verification request and drops its value; a
 * ConflictException also counts as success, while other errors pass through unchanged.
 */
package unnamed

private suspend fun DiGASignUpRepositoryImplementation.postEmailVerificationSession(
    request: EmailVerificationRequest,
): Result<Unit> =
    createSignupSession(request).fold(
        onSuccess = { Result.success(Unit) },
        onFailure = { error ->
            if (error is ResponseExceptions.ConflictException)
                Result.success(Unit)
            else
                Result.failure(error)
        },
    )
