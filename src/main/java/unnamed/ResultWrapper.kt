package unnamed

import retrofit2.Response

/** The response itself, as the callers of the app's API interfaces read it. */
val <T> Response<T>.response: Response<T>
    get() = this

/** OkHttp's body, under the name the doctor report download uses. */
typealias ResponseBody = okhttp3.ResponseBody
