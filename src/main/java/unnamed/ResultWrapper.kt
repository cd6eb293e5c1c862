package unnamed

import retrofit2.Response

/** What the app's API interfaces (AppointmentApi, DataExportApi, TasksApi) return: the call's whole response. */
typealias ResultWrapper<T> = Response<T>

/** The response itself, as the callers of those interfaces read it. */
val <T> ResultWrapper<T>.response: Response<T>
    get() = this

/** OkHttp's body, under the name the doctor report download uses. */
typealias ResponseBody = okhttp3.ResponseBody
