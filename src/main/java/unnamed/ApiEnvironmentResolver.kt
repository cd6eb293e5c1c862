/*
 * Builds the ApiConfig for the backend environment chosen in settings, or for the injected default
 * when there is no choice. The record getter reads the stored selection and maps it to a
 * TestEnvironment. It then picks a fixed set of hosts and certificate pins for that environment,
 * and the backend.port system property can redirect those hosts to a local port. Nothing is
 * cached, so every read repeats these steps.
 */
package unnamed

class ApiEnvironmentResolver(
    context: EnvironmentOverrides,
    private val defaultEnvironment: EnvironmentImpl,
    private val settings: OnboardingNavigator,
    logger: TimberLogger,
) {

    /**
     * This getter is recomputed on every access, so a changed stored selection or backend.port
     * value shows on the next read. Callers that keep the returned ApiConfig keep its old values.
     */
    val record: ApiConfig
        get() {
            // An empty or unknown stored value falls back to the default environment
            val environment = settings.getString(PreferenceKey.DEV_SELECTED_ENVIRONMENT.key, "")?.takeIf { it.isNotEmpty() }?.let { TestEnvironment.fromIdentifier(it) } ?: defaultEnvironment.environment

            // The when is an expression with no else branch, so each TestEnvironment value needs
            // its own branch here or the code no longer compiles.
            return when (environment) {
                TestEnvironment.Production -> ApiConfig(
                    environment = TestEnvironment.Production,
                    ocsDomain = "ocs.${ProductBrand.Diga.domain}",
                    topLevelDomain = ProductBrand.Diga.domain,
                    apiDomain = "api.${ProductBrand.Diga.domain}",
                    ssoDomain = "sso.${ProductBrand.Diga.domain}",
                    goalSettingIconBaseUrl = "https://${ProductBrand.Diga.domain}",
                    certificatePin = "sha256/J3D5n2aWqWMF8n56WMUdA52of3rq402aiO5Xw24KsZg=,sha256/48K5Wi6o5gnxX77Prehe5Pr5i3pNpgvs8mbnhGZsK0g=,sha256/hIoCnJPlczWylgMJ4GneKNLjo2/Z4mk5sLE8K1knR3w=,sha256/Mqy+oNrSMyYAWz1bnFBQcdttwSWK6LqgGEKcwtSdZfM=",
                )

                // Unlike the other two branches, this one builds its hosts on a different
                // ProductBrand entry. It uses it- prefixes for the subdomains and it. for the
                // top-level domain and the icon host.
                TestEnvironment.InternalTesting -> ApiConfig(
                    environment = TestEnvironment.InternalTesting,
                    ocsDomain = "it-ocs.${ProductBrand.Oviva.domain}",
                    topLevelDomain = "it.${ProductBrand.Oviva.domain}",
                    apiDomain = "it-api.${ProductBrand.Oviva.domain}",
                    ssoDomain = "it-sso.${ProductBrand.Oviva.domain}",
                    goalSettingIconBaseUrl = "https://it.${ProductBrand.Oviva.domain}",
                    certificatePin = "sha256/RF8IM66+gjFdrTMNmxSg+ADRFQul8Vv4JOQvZ9Shu48=,sha256/cXjPgKdVe6iojP8s0YQJ3rtmDFHTnYZxcYvmYGFiYME=,sha256/hxqRlPTu1bMS/0DITB1SSu0vd4u/8l8TjPgfaAp63Gc="
                )

                TestEnvironment.ProductionTesting -> ApiConfig(
                    environment = TestEnvironment.ProductionTesting,
                    ocsDomain = "pta-ocs.${ProductBrand.Diga.domain}",
                    topLevelDomain = "pta.${ProductBrand.Diga.domain}",
                    apiDomain = "pta-api.${ProductBrand.Diga.domain}",
                    ssoDomain = "pta-sso.${ProductBrand.Diga.domain}",
                    goalSettingIconBaseUrl = "https://pta.${ProductBrand.Diga.domain}",
                    certificatePin = "sha256/vndP4UIJLgxQT1Godw+/L6irqXv72prxnZQfb3cIovA=,sha256/2LP4Yni1HcbRWnLaUY2icfnIjZ19opUWU0h+tCR22qo=,sha256/9hjztjh7tkSmCxKswDJ0vYOaVhYJ9jPn2VLdYLlNei4=,sha256/PnkehxoXdC9n3KeqFAI8rYBr7/JqDm7gyXBSetJbwNE="
                )
            }.let { config ->
                // The system property backend.port points the app at the backend stand-in
                // (stubs/backend) on this machine, over http: the API at 127.0.0.1, sign-on and
                // web at localhost, so that AuthTokenInterceptor tells them apart. The pins stay
                // with the environment's own host.
                val port = System.getProperty("backend.port") ?: return config
                config.copy(apiDomain = "127.0.0.1:$port", ssoDomain = "localhost:$port", topLevelDomain = "localhost:$port",
                    ocsDomain = "localhost:$port", scheme = "http", apiBaseUrl = "http://127.0.0.1:$port/")
            }
        }
}
