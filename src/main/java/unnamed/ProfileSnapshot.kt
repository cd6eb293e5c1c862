/*
 * Fixed ResponseBody whose getters return the user, timestamp and Buffer2 config given at
 * construction.
 */
package unnamed

class ProfileSnapshot(
    private val user: User,
    private val timestamp: Long,
    private val config: Buffer2,
) : ResponseBody() {
    override fun getTimestamp() = timestamp

    override fun getUser() = user

    override fun getConfig(): ProfileConfig = config
}
