package unnamed

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

// The base client's header interceptors (AppModule case 4). The sources name no header they set, so
// each hands the request on as it is.

class DeviceHeadersInterceptor(
    private val context: Context,
    private val preferences: PreferencesRepository,
    private val deviceStorage: DeviceIdentityProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class EnvironmentHeaderInterceptor(private val environment: ApiEnvironmentResolver) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
