package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Creates the backend's services on the authenticated client, at the API host of the environment
 * as it is when the manager is built (the graph keeps one).
 */
class NetworkManager(
    resolver: ApiEnvironmentResolver,
    client: OkHttpClient,
    converterFactory: MoshiConverterFactory,
) {
    private val retrofit = Retrofit.Builder()
        .baseUrl(resolver.record.apiBaseUrl)
        .client(client)
        .addConverterFactory(converterFactory)
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}

/** What the graph hands round: the network manager (or, for the measurement mappers, their date helper). */
class NetworkClient(@JvmField val context: Any)
