package unnamed

// Retrofit and OkHttp under the names the app's API interfaces (AuthApi) use.
typealias HttpGet = retrofit2.http.GET
typealias HttpPost = retrofit2.http.POST
typealias FormEncoded = retrofit2.http.FormUrlEncoded
typealias RequestUrl = retrofit2.http.Url
typealias QueryParam = retrofit2.http.Query
typealias FormField = retrofit2.http.Field
typealias HttpResponse<T> = retrofit2.Response<T>
typealias RawBody = okhttp3.ResponseBody
typealias ApiResponse<T> = retrofit2.Response<T>
typealias PathParam = retrofit2.http.Path
