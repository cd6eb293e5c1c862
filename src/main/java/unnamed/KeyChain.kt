package unnamed

/** Where the signed-in user's access and refresh tokens are kept. */
interface KeyChain {
    /** The access token; empty when none is stored. */
    fun getAccess(): String

    fun setAccess(token: String?)

    fun getRefresh(): String?

    fun setRefresh(token: String?)

    fun getUserId(): String

    fun clearAll()
}
