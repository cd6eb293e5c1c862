/*
 * Holds one Moshi instance as the read-only property moshi.
 */
package unnamed

import com.squareup.moshi.Moshi

class MoshiHolder2(
    val moshi: Moshi,
)
