/*
 * IOException subtype wrapping a nullable cause passed straight to IOException.
 */
package com.quavotia

import java.io.IOException

class UserNotLoggedInError(cause: Throwable?) : IOException(cause)
