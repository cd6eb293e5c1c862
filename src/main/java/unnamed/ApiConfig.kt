package unnamed

data class ApiConfig(
    val environment: TestEnvironment,
    val ocsDomain: String,
    val topLevelDomain: String,
    val apiDomain: String,
    val ssoDomain: String,
    val goalSettingIconBaseUrl: String,
    val certificatePin: String,
    // "http" only for the backend stand-in on this machine (ApiEnvironmentResolver).
    val scheme: String = "https",
    val apiBaseUrl: String = "$scheme://$apiDomain/",
    // The host the certificate pins belong to; it stays the environment's own when the hosts are
    // pointed at the stand-in.
    val pinnedHostPattern: String = apiDomain,
) {
    val imageUrlFormat = apiBaseUrl + "rest/mobile-api/v1/image/%s.jpg?thumbnail=%s"

    val profileImageUrlFormat = apiBaseUrl + "rest/mobile-api/v5/profile-image/%d" + ".jpg"

    val contentHost = "ctfassets.net"
    val takeoutExportUrl = "$scheme://$topLevelDomain/takeout-ui/epa-export"
    val loginCallbackUrl = "exampleapp://login/callback"
    /**
     * loginCallbackUrl is inserted as redirect_uri exactly as written, without URL encoding.
     */
    val authorizationUrl =
        "$scheme://$ssoDomain/auth/realms/example/protocol/openid-connect/auth?client_id=app&kc_idp_hint=ehealthid&redirect_uri=${loginCallbackUrl}&response_type=code&scope=openid"

    val linkedAccountsUrl =
        "$scheme://$ssoDomain/auth/realms/example/account/#/account-security/linked-accounts"

    fun buildTokenUrl(): String {
        return "$scheme://$ssoDomain/auth/realms/example/protocol/openid-connect/token"
    }
}
