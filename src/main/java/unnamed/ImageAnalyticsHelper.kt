/*
 * Wraps one untyped settings object whose runtime type depends on the constructor used: an
 * EventLogger2 for recipe analytics, a CountDownLatch or LinkedHashMap chosen by an int, a Bt0
 * built from two floats, or whatever the primary constructor receives, such as the ImageProcessor
 * that loadImageInfo needs. Each method casts settings to the one type it uses, so calling it on
 * an instance built another way throws ClassCastException.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch

class ImageAnalyticsHelper(
    val settings: Any?,
) : ve, cz1, Py1, Iy1 {

    constructor(analytics: EventLogger2) : this(analytics as Any?)

    /**
     * Kind 5 yields a latch with count one, and every other value yields an empty map for
     * putValue.
     */
    constructor(kind: Int) : this(
        when (kind) {
            5 -> CountDownLatch(1)
            else -> LinkedHashMap<Any?, Any?>()
        }
    )

    constructor(first: Float, second: Float) : this(Bt0(first, second))

    fun putValue(value: Float, key: Any?) {
        @Suppress("UNCHECKED_CAST")
        (settings as LinkedHashMap<Any?, Any?>).put(key, value)
    }

    /**
     * b, c and e all count the latch down, and with a count of one the first of them releases any
     * waiter while later calls change nothing.
     */
    override fun b(result: Any?) {
        (settings as CountDownLatch).countDown()
    }

    override fun c() {
        (settings as CountDownLatch).countDown()
    }

    /**
     * Converts the placeholder to a bitmap and compresses it to dstFile, then looks up a timestamp
     * for photoUri through the content resolver, preferring the datetaken column and falling back
     * to last_modified.
     */
    suspend fun loadImageInfo(placeholder: Drawable, photoUri: Uri, dstFile: File): ExerciseRecord {
        val imageProcessor = settings as ImageProcessor
        val bitmap = imageProcessor.drawableToBitmap(placeholder)
        val present = imageProcessor.compressToJpeg(bitmap, dstFile.absolutePath, dstFile)
        val externalStorage = imageProcessor.externalStorage
        val exifTimestamp = try {
            imageProcessor.context.contentResolver.query(photoUri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val internalStorage = try {
                        cursor.getColumnIndexOrThrow("datetaken")
                    } catch (e: IllegalArgumentException) {
                        externalStorage.logInfo("Couldn't read date taken column.")
                        cursor.getColumnIndexOrThrow("last_modified")
                    }
                    val timestamp = cursor.getLong(internalStorage)
                    // A stored 0 counts as no timestamp, as does a null or empty cursor.
                    if (timestamp != 0L) Date(timestamp) else null
                } else {
                    null
                }
            }
        } catch (e: IllegalArgumentException) {
            // Reached when neither column exists, because the fallback getColumnIndexOrThrow also
            // throws IllegalArgumentException, and the image result is still returned with a null
            // timestamp.
            externalStorage.logInfo("Couldn't load the timestamp from image: $photoUri")
            externalStorage.logError(e)
            null
        }
        return ExerciseRecord(bitmap, present, exifTimestamp?.time)
    }

    override fun e(exception: Exception) {
        (settings as CountDownLatch).countDown()
    }

    fun trackAppliedFilters(categories: List<MealCategory>) {
        val categories = categories.map { it.category }
        AnalyticsTracker.track(
            settings as EventLogger2, "Recipes Applied Filters", mapOf(
                "categories" to categories
            )
        )
    }

    fun trackRecipeView(id: String, category: MealCategory?, recipeSource: RecipeSource) {
        val properties = LinkedHashMap<String, Any?>().apply {
            put("id", id)
            // The category key is left out entirely when no category is given.
            category?.let { put("category", category.category) }
            put("source", recipeSource.source)
        }

        AnalyticsTracker.track(settings as EventLogger2, "View Recipe", properties)
    }

    /**
     * The index is ignored, and the same Bt0 comes back for every position.
     */
    override fun get(index: Int): st0 = settings as Bt0
}
