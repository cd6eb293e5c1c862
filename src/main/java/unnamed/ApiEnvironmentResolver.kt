package unnamed

/**
 * Resolves the API hosts and certificate pins for the environment stored in settings, or for the
 * default environment when none is stored.
 */
class ApiEnvironmentResolver(
    context: ResourceHolder,
    private val defaultEnvironment: DefaultEnvironment,
    private val settings: OnboardingNavigator,
    logger: TimberLogger,
) : RecordSource {

    /**
     * Recomputed on every read, so a changed environment preference applies from the next access
     * on.
     */
    override val record: ApiConfig
        get() {
            // An empty or unknown stored value falls back to the default environment
            val environment = settings.target.getString(PreferenceKey.DEV_SELECTED_ENVIRONMENT.key, "")?.takeIf { it.isNotEmpty() }?.let { TestEnvironment.fromIdentifier(it) } ?: defaultEnvironment.environment

            // This when is the return value and must cover every environment, so a new one needs
            // its own branch here.
            return when (environment) {
                // Each pin string lists several comma-separated sha256 pins for this environment.
                TestEnvironment.Production -> ApiConfig(
                    testEnvironment = TestEnvironment.Production,
                    ocsHostName = "ocs.${ProductBrand.Diga.domain}",
                    appHostName = ProductBrand.Diga.domain,
                    apiHostname = "api.${ProductBrand.Diga.domain}",
                    ssoHostname = "sso.${ProductBrand.Diga.domain}",
                    homeUrlFormat = "https://${ProductBrand.Diga.domain}",
                    certificatePin = "sha256/J3D5n2aWqWMF8n56WMUdA52of3rq402aiO5Xw24KsZg=,sha256/48K5Wi6o5gnxX77Prehe5Pr5i3pNpgvs8mbnhGZsK0g=,sha256/hIoCnJPlczWylgMJ4GneKNLjo2/Z4mk5sLE8K1knR3w=,sha256/Mqy+oNrSMyYAWz1bnFBQcdttwSWK6LqgGEKcwtSdZfM=",
                )

                // This environment builds its hosts on a different ProductBrand domain than the
                // other two.
                TestEnvironment.InternalTesting -> ApiConfig(
                    testEnvironment = TestEnvironment.InternalTesting,
                    ocsHostName = "it-ocs.${ProductBrand.Oviva.domain}",
                    appHostName = "it.${ProductBrand.Oviva.domain}",
                    apiHostname = "it-api.${ProductBrand.Oviva.domain}",
                    ssoHostname = "it-sso.${ProductBrand.Oviva.domain}",
                    homeUrlFormat = "https://it.${ProductBrand.Oviva.domain}",
                    certificatePin = "sha256/RF8IM66+gjFdrTMNmxSg+ADRFQul8Vv4JOQvZ9Shu48=,sha256/cXjPgKdVe6iojP8s0YQJ3rtmDFHTnYZxcYvmYGFiYME=,sha256/hxqRlPTu1bMS/0DITB1SSu0vd4u/8l8TjPgfaAp63Gc="
                )

                TestEnvironment.ProductionTesting -> ApiConfig(
                    testEnvironment = TestEnvironment.ProductionTesting,
                    ocsHostName = "pta-ocs.${ProductBrand.Diga.domain}",
                    appHostName = "pta.${ProductBrand.Diga.domain}",
                    apiHostname = "pta-api.${ProductBrand.Diga.domain}",
                    ssoHostname = "pta-sso.${ProductBrand.Diga.domain}",
                    homeUrlFormat = "https://pta.${ProductBrand.Diga.domain}",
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
