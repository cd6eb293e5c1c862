package unnamed

import retrofit2.HttpException
import retrofit2.Response

/** TermsRepository's reading of a Retrofit response: an answer other than 2xx is thrown. */
object ApiResults {
    fun <T> unwrap(response: Response<T>): T? {
        verify(response)
        return response.body()
    }

    fun verify(response: Response<*>) {
        if (!response.isSuccessful) throw HttpException(response)
    }
}
