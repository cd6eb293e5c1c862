/*
 * Lets an implementer act on a supplied Android graphics Matrix through a single method.
 */
package unnamed

import android.graphics.Matrix

interface MatrixTransform {
    fun applyMatrix(matrix: Matrix)
}
