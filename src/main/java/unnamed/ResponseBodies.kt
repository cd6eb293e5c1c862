package unnamed

import retrofit2.HttpException

/**
 * The body of a successful response. An unsuccessful response throws HttpException; a successful
 * one without a body throws KotlinNullPointerException.
 */
fun <T> HttpResponse<T>.requireBody(): T =
    if (isSuccessful) body() ?: throw KotlinNullPointerException("Response body was null") else throw HttpException(this)

@JvmName("requireBodyOf")
fun <T> requireBody(response: HttpResponse<T>): T = response.requireBody()
