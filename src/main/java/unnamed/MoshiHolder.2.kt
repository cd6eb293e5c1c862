package unnamed

import com.squareup.moshi.Moshi

/**
 * Holds one Moshi instance, exposed read-only as moshi.
 */
class MoshiHolder(val moshi: Moshi)
