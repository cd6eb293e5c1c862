/*
 * Reads the color matrix held by a ColorMatrixColorFilter and returns its 20 values as a float
 * array.
 */
package unnamed

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter

object ColorMatrixUtil {
    fun getColorMatrixArray(filter: ColorMatrixColorFilter): FloatArray {
        val matrix = ColorMatrix()
        filter.getColorMatrix(matrix)
        return matrix.array
    }
}
