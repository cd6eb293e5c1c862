package unnamed

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * A cache of bitmaps with a little extra information passed along.
 */
interface BitmapCache {
  /** A composite key representing a cached bitmap. */
  data class Key(val key: String, val extras: Map<String, String>) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the key, then the count of extras, then each pair in map iteration order;
     * createFromParcel reads them back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(key)
      out.writeInt(extras.size)
      for ((k, v) in extras) {
        out.writeString(k)
        out.writeString(v)
      }
    }

    companion object CREATOR : Parcelable.Creator<Key> {
      override fun createFromParcel(source: Parcel): Key {
        val key = source.readString()!!
        val size = source.readInt()
        // LinkedHashMap keeps the pairs in the order they were written.
        val extras = LinkedHashMap<String, String>(size)
        // Each map key is read before its value, because the index is evaluated before the
        // assigned expression.
        repeat(size) { extras[source.readString()!!] = source.readString()!! }
        return Key(key, extras)
      }

      override fun newArray(size: Int): Array<Key?> = arrayOfNulls(size)
    }
  }

  /**
   * A bitmap representation. Clients may attach additional information in [Value.extras] as
   * needed.
   */
  data class Value(
    val bitmap: Bitmap,
    val extras: Map<String, Any>,
  )

  /** Gets a bitmap from the bitmap cache. */
  fun get(key: Key): Value?

  /** Trims the bitmap cache according to [maxCost]. */
  fun trim(maxCost: Int)

  /** Put a new bitmap into the bitmap cache. */
  fun put(key: Key, value: Value)
}
