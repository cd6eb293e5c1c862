package unnamed

import com.auth0.android.jwt.JWT

/** The signed-in user's tokens in the app's storage (AppModule: TokenStorageImpl(dataStorage)). */
class TokenStorageImpl(private val dataStorage: DataStorage) : KeyChain {
    override fun getAccess(): String = dataStorage.getString(ACCESS_TOKEN, "")

    override fun setAccess(token: String?) = put(ACCESS_TOKEN, token)

    override fun getRefresh(): String? = dataStorage.getString(REFRESH_TOKEN, "").ifEmpty { null }

    override fun setRefresh(token: String?) = put(REFRESH_TOKEN, token)

    /** The subject of the stored access token; empty when none is stored. */
    override fun getUserId(): String = getAccess().takeIf { it.isNotEmpty() }?.let { JWT(it).subject }.orEmpty()

    override fun clearAll() {
        dataStorage.remove(ACCESS_TOKEN)
        dataStorage.remove(REFRESH_TOKEN)
    }

    private fun put(key: String, token: String?) {
        if (token == null) dataStorage.remove(key) else dataStorage.putString(key, token)
    }

    private companion object {
        const val ACCESS_TOKEN = "access_token"
        const val REFRESH_TOKEN = "refresh_token"
    }
}
