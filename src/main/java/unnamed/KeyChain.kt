package unnamed

/** Where the signed-in user's access and refresh tokens are kept. */
interface KeyChain {
    fun getAccess(): String?

    fun setAccess(token: String?)

    fun getRefresh(): String?

    fun setRefresh(token: String?)

    fun getUserId(): String

    fun clearAll()
}
