package unnamed

data class ApiConfig(
    val environment: TestEnvironment,
    val ocsDomain: String,
    val topLevelDomain: String,
    val apiDomain: String,
    val ssoDomain: String,
    val goalSettingIconBaseUrl: String,
    val certificatePin: String,
    val apiBaseUrl: String = "https://$apiDomain/",
) {
    val imageUrlFormat = apiBaseUrl + "/rest/mobile-api/v1/image/%s.jpg?thumbnail=%s"

    val profileImageUrlFormat = apiBaseUrl + "rest/mobile-api/v5/profile-image/%d" + ".jpg"

    val contentHost = "ctfassets.net"
    val takeoutExportUrl = "https://$topLevelDomain/takeout-ui/epa-export"
    val loginCallbackUrl = "exampleapp://login/callback"
    /**
     * loginCallbackUrl is inserted as redirect_uri exactly as written, without URL encoding.
     */
    val authorizationUrl =
        "https://$ssoDomain/auth/realms/example/protocol/openid-connect/auth?client_id=app&kc_idp_hint=ehealthid&redirect_uri=${loginCallbackUrl}&response_type=code&scope=openid"

    val linkedAccountsUrl =
        "https://$ssoDomain/auth/realms/example/account/#/account-security/linked-accounts"

    fun buildTokenUrl(): String {
        return "https://$ssoDomain/auth/realms/example/protocol/openid-connect/token"
    }
}
