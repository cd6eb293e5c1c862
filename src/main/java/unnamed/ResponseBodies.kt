package unnamed

import retrofit2.HttpException
import retrofit2.Response

/**
 * The body of a successful response. An unsuccessful response throws HttpException; a successful
 * one without a body throws KotlinNullPointerException.
 */
fun <T> Response<T>.requireBody(): T =
    if (isSuccessful) body() ?: throw KotlinNullPointerException("Response body was null") else throw HttpException(this)

@JvmName("requireBodyOf")
fun <T> requireBody(response: Response<T>): T = response.requireBody()
