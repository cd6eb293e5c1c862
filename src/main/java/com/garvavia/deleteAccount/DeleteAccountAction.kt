/*
 * Actions the account-deletion screen can send; only a confirm action exists.
 */
package com.garvavia.deleteAccount

sealed class DeleteAccountAction {
    object ConfirmAction : DeleteAccountAction()
}
