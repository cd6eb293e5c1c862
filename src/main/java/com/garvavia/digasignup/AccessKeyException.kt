/*
 * Distinguishes invalid, duplicate and other access-key failures as singleton exception cases.
 */
package com.garvavia.digasignup

sealed class AccessKeyException : Exception() {

    data object InvalidAccessKey : AccessKeyException()

    data object DuplicateAccessKey : AccessKeyException()

    data object Other : AccessKeyException()
}
