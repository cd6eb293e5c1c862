package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Interceptor
import okhttp3.Response

// The app's state as the graph (AppModule) shares it between the HTTP client, the analytics and the
// application: the device's connectivity and the backend's app-state service.

/** The app's state, one per graph (AppModule's AppStateProvider). */
interface AppStateSource

/** The backend's app-state service; the graph builds it on the base client. */
interface AppStateApi

class AppStateRemoteSource(
    val settings: DataSourceHolder,
    val api: AppStateApi,
)

/** Whether the device has a connection to the environment's hosts. */
class ConnectivityMonitor(
    val context: Context,
    val dispatcher: CoroutineDispatcher,
    val environment: ApiEnvironmentResolver,
)

class AppStateProviderImpl(
    val logger: TimberLogger,
    val connectivityMonitor: ConnectivityMonitor,
    val remoteSource: AppStateRemoteSource,
) : AppStateSource

/** The authenticated client's interceptor of the app state; it hands each request on as it is. */
class AppStateInterceptor(private val appState: AppStateSource) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
