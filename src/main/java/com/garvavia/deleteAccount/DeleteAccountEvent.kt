/*
 * One-off outcomes of account deletion: request not confirmed, request failed, or user logged out.
 */
package com.garvavia.deleteAccount

sealed class DeleteAccountEvent {
    object Unconfirmed : DeleteAccountEvent()
    object Failed : DeleteAccountEvent()
    object LoggedOut : DeleteAccountEvent()
}
