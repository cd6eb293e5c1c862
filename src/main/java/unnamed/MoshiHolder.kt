/*
 * Holds a single Moshi instance through the read-only moshi property.
 */
package unnamed

import com.squareup.moshi.Moshi

class MoshiHolder(val moshi: Moshi)
