/*
 * IOException subtype wrapping a cause that may be null.
 */
package com.quavotia

import java.io.IOException

class AuthError(cause: Throwable?) : IOException(cause)
