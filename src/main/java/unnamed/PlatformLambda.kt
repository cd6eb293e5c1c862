/*
 * Single-argument lambda whose behaviour is chosen by int. A value of 0 parses a JSONObject into a
 * PlatformLink, and any other value clears the enter and exit animations of a NavAnimOptions. The
 * companion holds one shared instance of each.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import org.json.JSONObject

class PlatformLambda(arity: Int, @JvmField val int: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (int) {
            0 -> {
                val jsonObject = p1 as JSONObject
                // getString throws a JSONException if either key is missing.
                val platform = jsonObject.getString("platform")
                val url = jsonObject.getString("url")
                PlatformLink(platform, url)
            }
            else -> {
                val options = p1 as NavAnimOptions
                options.enterAnim = 0
                options.exitAnim = 0
                Unit
            }
        }
    }

    companion object {
        @JvmField val platformParser = PlatformLambda(1, 0)
        @JvmField val animationReset = PlatformLambda(1, 1)
    }
}
