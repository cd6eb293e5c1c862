/*
 * Starts account deletion: emits a loading state, tracks the initiation event, then runs the
 * authentication facade's transform through executeRequest.
 */
package unnamed

import com.garvavia.deleteAccount.DeleteAccountViewModel

suspend fun DeleteAccountViewModel.deleteAccountInvoke() {
    emitState(LoadingState(0))
    val properties = mapOf("InitiateaccountDeletion" to true)
    AnalyticsEvents.track(
        analyticsTracker.analytics,
        "Initiate Account deletion",
        properties,
    )

    val result = executeRequest(DeleteAccountCallback(0, this)) { authenticationFacade.transform() }

    // Only success emits a next state: a true result gives AccountDeletionEmailSuccess, and false
    // gives PasswordVerificationRequired.
    if (result.isSuccess) {
        accountOwner = result.getOrThrow() as Boolean

        emitState(
            if (accountOwner) {
                AccountDeletionEmailSuccess(false)
            } else {
                PasswordVerificationRequired(0)
            },
        )
    }
}
