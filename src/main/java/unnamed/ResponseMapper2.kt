/*
 * Maps API responses into app entries and picks a goals request, choosing the path by the index
 * given at construction. With index 5, mapResponse turns a course response into course entries
 * with numbered chapters and lessons keyed by id. Any other index treats the input as a DiGA
 * response. goals takes the unauthenticated request only when index is 14. The companion adds a
 * Compose screen, markdown element labels, and arithmetic helpers that append values, clamp longs
 * and multiply then divide while detecting overflow.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.garvavia.diga.R
import com.garvavia.digasignup.model.response.DiGAsResponse
import com.garvavia.discover.model.UserCoursesResponse

open class ResponseMapper2(
  val index: Int,
) : GoalsSource, ComposeMarker {
    override suspend fun mapResponse(response: Any?): Any {
        when (index) {
            // Every index other than 5 falls to the DiGA branch, so a response of the other type
            // fails its cast with a ClassCastException.
            5 -> {
                val responses = (response as UserCoursesResponse).items

                // originalUrl drops any query part: "a/b?x=1" splits to "a/b", and a null url
                // stays null. Chapter index starts at 1, a null locked flag counts as unlocked,
                // and lessons sharing an id keep the last one because associate overwrites earlier
                // keys.
                val result = responses.map { courseResponse ->
                    CourseEntry(
                        id = courseResponse.id,
                        title = courseResponse.title,
                        bannerUrl = courseResponse.banner,
                        progressPercent = courseResponse.progress,
                        url = courseResponse.url,
                        originalUrl = courseResponse.url?.split("?")?.getOrNull(0)
                            ?: courseResponse.url,
                        chapters = courseResponse.chapters.mapIndexed { index, chapter ->
                            ChapterEntry(
                                id = chapter.cmsEntryId,
                                index = index + 1,
                                title = chapter.title,
                                imageUrl = chapter.image,
                                progressPercent = chapter.progress,
                                nextLessonCmsId = chapter.nextLessonCmsEntryId,
                                isLocked = chapter.locked ?: false,
                                lessons = chapter.lessons
                                    .associate {
                                        it.id to LessonEntry(id = it.id, url = it.url)
                                    }
                            )
                        }
                    )
                }
                return result
            }

            else -> {
                val digas = (response as DiGAsResponse).diGAs
                // A missing prescriptionLimit defaults to 15.
                val disGAs = digas.map {
                    DiGA(
                        id = it.id,
                        bannerUrl = it.bannerUrl,
                        title = it.title,
                        description = it.description,
                        issueInfoUrl = it.infoUrl,
                        diGAId = it.diGAId,
                        name = it.name,
                        represcriptionInfoUrl = it.represcriptionInfoUrl,
                        prescriptionLimit = it.prescriptionLimit ?: 15
                    )
                }

                return disGAs
            }
        }
    }

    /**
     * Index 14 selects the request without authentication; every other index, including 5, uses
     * the authenticated one. The supplier's value is fetched and cast to GoalsApi on each call.
     */
    override fun goals(): Any? {
        return when(index) {
            14 -> (GoalsApiHolder.supplier.get() as GoalsApi).fetchGoalsWithoutAuthenticationWithMinStayOf0()
            else -> (GoalsApiHolder.supplier.get() as GoalsApi).fetchGoalsWithAuthenticationWithMinStayOf0()
        }
    }
    companion object {
        /**
         * Shows the access code explainer content inside a ScreenContainer and forwards the
         * request-code tap callback unchanged.
         */
        @Composable
        fun AccessCodeExplainerScreen(onRequestCodePressed: () -> Unit) {
            ScreenContainer {
                AccessCodeExplainerContent(
                    imageRes = R.drawable.illustration_intro_access_code,
                    headerRes = R.string.signup_code_explainer_header,
                    bodyRes = R.string.signup_code_explainer_body,
                    onRequestCodePressed = onRequestCodePressed,
                )
            }
        }

        /**
         * Markdown element labels, each a MarkdownText wrapping its own name.
         */
        val STRIKETHROUGH = MarkdownText("STRIKETHROUGH")

        /**
         * A transform, when given, is used even for null values. Without one, null goes through
         * the CharSequence overload, which writes the text null. Chars and char sequences are
         * appended directly, without toString.
         */
        fun appendValue(stringBuilder: StringBuilder, value: Any?, valueTransform: ((Any?) -> CharSequence)?): Unit {
            when {
                valueTransform != null -> stringBuilder.append(valueTransform(value))
                value == null -> stringBuilder.append(null as CharSequence?)
                value is CharSequence -> stringBuilder.append(value)
                value is Char -> stringBuilder.append(value)
                else -> stringBuilder.append(value.toString())
            }
        }

        /**
         * Saturates instead of wrapping: 3_000_000_000L gives Int.MAX_VALUE, while a plain toInt
         * would wrap to a negative number.
         */
        fun longToInt(x: Long): Int {
            return when {
                x > kotlin.Int.Companion.MAX_VALUE -> kotlin.Int.Companion.MAX_VALUE
                x < kotlin.Int.Companion.MIN_VALUE -> kotlin.Int.Companion.MIN_VALUE
                else -> x.toInt()
            }
        }

        /**
         * Returns x*y/z and its remainder, truncated toward zero. When x*y fits in a long it
         * divides directly: (6, 7, 4) gives product 42, then 10 remainder 2. Overflow is detected
         * by dividing the product back by y, and y of -1 is handled apart because negating
         * Long.MIN_VALUE overflows.
         */
        fun multiplyThenDivide(x: Long, y: Long, z: Long): QuotientRemainder {
            // A zero factor returns (0, 0) before z is used, so z is never divided here.
            if (x == 0L || y == 0L) {
                return QuotientRemainder(0L, 0L)
            }
            val product = when (y) {
                -1L -> if (x != kotlin.Long.Companion.MIN_VALUE) -x else 0L
                1L -> x
                else -> (x * y).let { if (it / y != x) 0L else it }
            }
            // Since zero factors already returned, a product of 0 here only means the fast path
            // detected overflow.
            if (product != 0L) {
                return QuotientRemainder(product / z, product % z)
            }
            // When y or x equals z, the division cancels exactly, and the other factor is returned
            // without building the wide product.
            if (y == z) {
                return QuotientRemainder(x, 0L)
            }
            if (x == z) {
                return QuotientRemainder(y, 0L)
            }
            // Full 128-bit product assembled from the 32-bit halves of x and y
            val xSign = if (x >= 0L) 0L else -1L
            val ySign = if (y >= 0L) 0L else -1L
            val xLow = x and 0xffffffffL
            val xHigh = (x shr 32) and 0xffffffffL
            val yLow = y and 0xffffffffL
            val yHigh = (y shr 32) and 0xffffffffL
            // xSign and ySign stand for the all-ones high halves of negative operands, so these
            // cross terms carry the sign extension into the upper 64 bits.
            val carry = ySign * xLow + (xHigh * yHigh + xSign * yLow)
            val highLow = xHigh * yLow
            val lowHigh = yHigh * xLow
            val lowLow = xLow * yLow
            // middle sums the three 32-bit pieces that land at bit 32; whatever spills above 32
            // bits carries into upper.
            val middle = (highLow and 0xffffffffL) + (lowHigh and 0xffffffffL) + ((lowLow shr 32) and 0xffffffffL)
            val upper = ((middle shr 32) and 0xffffffffL) + (carry and 0xffffffffL) +
                ((highLow shr 32) and 0xffffffffL) + ((lowHigh shr 32) and 0xffffffffL)
            var prodLow = ((middle and 0xffffffffL) shl 32) or (lowLow and 0xffffffffL)
            var prodHigh = (upper and 0xffffffffL) or
                ((((upper shr 32) and 0xffffffffL) + ((carry shr 32) and 0xffffffffL) +
                    ((xHigh * ySign + xSign * yHigh) and 0xffffffffL)) shl 32)
            // A set top bit marks a negative product. Both words are negated in two's complement
            // (invert, add one, and carry into the high word when the low word wraps to zero), so
            // the division below works on the magnitude.
            val sign = if (((prodHigh shr 63) and 1L) == 1L) -1 else 1
            if (sign == -1) {
                prodLow = prodLow.inv() + 1L
                prodHigh = prodHigh.inv()
                if (prodLow == 0L) {
                    prodHigh += 1L
                }
            }
            // Bitwise long division of the 128-bit product by z
            var quot = 0L
            var rem = 0L
            // Each step shifts one product bit into rem, and rem < 0 catches a shift past bit 63.
            // A quotient bit at position 63 or higher cannot fit a signed long, which is why the
            // exception is thrown there.
            for (i in 127 downTo 0) {
                rem = (rem shl 1) or ((if (i < 64) prodLow shr i else prodHigh shr (i - 64)) and 1L)
                if (rem >= z || rem < 0L) {
                    rem -= z
                    if (i >= 63) {
                        throw ArithmeticException("The result of a multiplication followed by division overflows a long")
                    }
                    quot = quot or (1L shl i)
                }
            }
            // Both results take back the product's sign, so the remainder has the dividend's sign,
            // as with the fast path's % operator.
            val signLong = sign.toLong()
            return QuotientRemainder(quot * signLong, signLong * rem)
        }

        val TABLE = MarkdownText("TABLE")

        val HEADER = MarkdownText("HEADER")

        val ROW = MarkdownText("ROW")

        val INLINE_MATH = MarkdownText("INLINE_MATH")

        val BLOCK_MATH = MarkdownText("BLOCK_MATH")
        /**
         * Holds 10^0 through 10^9, every power of ten that fits in an Int, so index n gives 10^n.
         */
        val POWERS_OF_TEN:IntArray = intArrayOf(1, 10, 100, 1000, 10_000, 100_000, 1_000_000, 10_000_000, 100_000_000,
            1_000_000_000)
        const val KIND_W = 0
        const val KIND_X = 0
        const val KIND_Y = 0
        const val KIND_Z = 0
        /**
         * DEFAULT uses index 0, so it takes the DiGA branch in mapResponse and the authenticated
         * goals request.
         */
        val DEFAULT = ResponseMapper2(0)
        const val KIND_NONE = 0
        const val KIND_DEFAULT = 0
    }
}
