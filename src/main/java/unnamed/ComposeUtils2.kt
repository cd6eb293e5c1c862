/*
 * Collects unrelated helpers in one class. Instances read an integer chosen by kind and map a
 * TaskCompletion to an update request. The companion's ConfirmDialog packs per-argument change
 * bits into dirty, then either builds the dialog content or calls snapshot.A(), and registers a
 * lambda that calls it again. The two break finders try an emoji search around the offset before
 * falling back to a character BreakIterator. Other helpers validate arguments, format durations,
 * read theme values, append to a lazily created list and start an activity by class name.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.util.Log
import com.garvavia.goals.model.tasks.request.UpdateTaskCompletionRequest
import java.text.BreakIterator
import java.util.ArrayList

@TypeMarker
class ComposeUtils2(
    val kind: Int,
) : ByteReader, ValueMapper, ComposeMarker {
    /**
     * Kinds 15 and 16 select two different getters on the cY2 held by eY2.d. Every other kind,
     * including unexpected ones, uses L(). The result is boxed as Any after toInt().
     */
    override fun currentIntValue(): Any {
        return when (kind) {
            15 -> (eY2.d.get() as cY2).f0().toInt()
            16 -> (eY2.d.get() as cY2).l().toInt()
            else -> (eY2.d.get() as cY2).L().toInt()
        }
    }

    /**
     * scope is not used. The cast throws when o is null or not a TaskCompletion. The date reaches
     * the request in its toString() form.
     */
    override fun toUpdateRequest(scope: MappingScope, o: Any?): UpdateTaskCompletionRequest {
        val completion = o as TaskCompletion
        return UpdateTaskCompletionRequest(
            completion.completionDate.toString(),
            completion.completionState
        )
    }

    companion object {
        const val maskR: Int = 0
        const val maskD: Int = 0
        const val maskQ: Int = 0
        const val maskG: Int = 0

        @JvmStatic
        suspend fun forEachSuspending(coll: Collection<*>) {
            // Elements are handled in iteration order. The first element that is not an nV0 throws
            // ClassCastException and ends the loop, so later elements are not processed.
            for (elem in coll) { (elem as nV0).k0() }
        }

        @JvmStatic
        fun appendItem(cur: Any?, item: Any?): Any? {
            @Suppress("NAME_SHADOWING")
            var cur = cur
            if (cur == null) return item
            if (cur is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                val list = cur as ArrayList<Any?>
                list.add(item)
                return list
            }
            var r = ArrayList<Any?>(4)
            r.add(cur)
            r.add(item)
            return r
        }

        @JvmStatic
        fun ConfirmDialog(
            imageRes: Int?,
            title: String?,
            message: String?,
            confirmButtonText: String,
            gradientColor: Color?,
            icon: String?,
            showLoading: Boolean,
            onConfirm: () -> Unit,
            onDismiss: () -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            var imageRes = imageRes
            var title = title
            var message = message
            var gradientColor = gradientColor
            var icon = icon
            var showLoading = showLoading
            val snapshot: fR = composer.s(-1394874952)
            // dirty gives each argument a three-bit slot starting at bit 1, and bit 0 comes from
            // changed. If the argument's defaults bit is set, both tracked bits of its slot are
            // filled. Otherwise, if changed leaves the slot empty, the slot gets its higher bit
            // when the snapshot check is true and its lower bit when it is false. For imageRes
            // this gives 6, 4 or 2.
            var dirty = changed
            if ((defaults and 1) != 0) {
                dirty = dirty or 6
            } else if ((changed and 6) == 0) {
                dirty = dirty or (if (snapshot.M(imageRes))
                    4
                else
                    2)
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                // This slot, controlled by defaults bit 2, tracks a constant null. The same null
                // is passed as the seventh argument to DropdownItemContent.
                dirty = dirty or (if (snapshot.M(null))
                    32
                else
                    16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (snapshot.M(title))
                    256
                else
                    128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (snapshot.M(message))
                    2048
                else
                    1024)
            }
            // confirmButtonText, onConfirm and onDismiss have no defaults bit, so only the
            // snapshot checks fill their slots.
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (snapshot.M(confirmButtonText))
                    16384
                else
                    8192)
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (snapshot.M(gradientColor))
                    131072
                else
                    65536)
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (snapshot.M(icon))
                    1048576
                else
                    524288)
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (snapshot.c(showLoading))
                    8388608
                else
                    4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (snapshot.l(onConfirm))
                    67108864
                else
                    33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (snapshot.l(onDismiss))
                    536870912
                else
                    268435456)
            }
            // The mask keeps bit 0 and the lower bit of every slot, and the constant is those
            // lower bits without bit 0. Content is skipped only when bit 0 is clear, every slot's
            // lower bit is set and snapshot.v() is true. A restart passes changed or 1, so that
            // path always builds the content.
            if ((dirty and 0x12492493) == 306783378 && snapshot.v()) {
                snapshot.A()
            } else {
                // Defaults apply only when content is built: showLoading becomes true and the
                // other optional values become null.
                if ((defaults and 1) != 0) {
                    imageRes = null
                }
                if ((defaults and 4) != 0) {
                    title = null
                }
                if ((defaults and 8) != 0) {
                    message = null
                }
                if ((defaults and 0x20) != 0) {
                    gradientColor = null
                }
                if ((defaults and 0x40) != 0) {
                    icon = null
                }
                if ((defaults and 0x80) != 0) {
                    showLoading = true
                }
                // DropdownItemContent takes the values in a different order from this function's
                // parameters, so keep the positions aligned when an argument changes.
                WeightLogScreenUi.WeightLogSuccessContent(
                    ComposableLambdas.c(
                        -1522638193,
                        DropdownItemContent(
                            imageRes, title, message, icon, showLoading,
                            onDismiss, null, confirmButtonText, gradientColor, onConfirm
                        ), snapshot
                    ), snapshot, 6
                )
            }
            // The lambda captures the values after defaults were applied and passes the same
            // defaults again.
            val scopeUpdate: mU1? = snapshot.Y()
            if (scopeUpdate != null) {
                // Re-invokes this dialog with the resolved arguments on recomposition
                scopeUpdate.d = { restartComposer: Composer, _: Int ->
                    ConfirmDialog(
                        imageRes, title, message, confirmButtonText,
                        gradientColor, icon, showLoading, onConfirm,
                        onDismiss, restartComposer, changed or 1, defaults
                    )
                }
            }
        }

        @JvmStatic
        fun logTask(task: Zn2, queue: ho2, message: String) {
            // The message is left-justified to 22 characters so the task values line up. The
            // string is built before fine() is called.
            io2.i.fine("${queue.b} ${String.format("%-22s", message)}: ${task.a}")
        }

        @JvmStatic
        fun checkSizeAndStep(size: Int, step: Int) {
            // Either value at zero or below throws. Both values are named when they differ: size 3
            // with step 0 gives "Both size 3 and step 0 must be greater than zero.", while size
            // and step both -1 name only the size.
            if (size <= 0 || step <= 0) {
                val message = if (size != step)
                    "Both size $size and step $step must be greater than zero."
                else
                    "size $size must be greater than zero."
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Returns the end of the emoji found around offset. If none is found, it returns
         * BreakIterator.following, which gives DONE at the text end and throws for an offset
         * outside the text.
         */
        @JvmStatic
        fun followingBreak(offset: Int, text: String): Int {
            var emojiCompat: androidx.emoji2.text.c? = null
            // The emoji search runs only when c.c() is true and the instance's b() returns 1.
            if (androidx.emoji2.text.c.c()) {
                val instance = androidx.emoji2.text.c.a()
                if (instance.b() == 1) {
                    emojiCompat = instance
                }
            }
            var emojiEnd: Int? = null
            if (emojiCompat != null) {
                val processor: Ql0 = emojiCompat.e.b
                var spanEnd = -1
                // An offset outside 0 until text.length skips the search and leaves spanEnd at -1,
                // which leads to the BreakIterator.
                if (offset >= 0 && offset < text.length) {
                    val chars: CharSequence = text
                    val spans = (chars as? Spanned)?.getSpans(offset, offset + 1, Rl0::class.java)
                    // The processor window is clamped to the text. Offset 5 in 100 characters
                    // scans 0 to 21, and offset 95 scans 79 to 100.
                    spanEnd = if (spans != null && spans.isNotEmpty()) {
                        (chars as Spanned).getSpanEnd(spans[0])
                    } else {
                        // Searches for an emoji within 16 chars around the offset
                        processor.c(
                            text, maxOf(0, offset - 16), minOf(text.length, offset + 16),
                            Int.MAX_VALUE, true, Ql0.c(offset)
                        ).c
                    }
                }
                if (spanEnd != -1) {
                    emojiEnd = spanEnd
                }
            }
            if (emojiEnd != null) {
                return emojiEnd
            }
            val characterInstance = BreakIterator.getCharacterInstance()
            characterInstance.setText(text)
            return characterInstance.following(offset)
        }

        /**
         * Mirrors followingBreak, but uses the character just before offset and the emoji's start.
         * The fallback, BreakIterator.preceding, returns DONE when offset is at the start.
         */
        @JvmStatic
        fun precedingBreak(offset: Int, text: String): Int {
            var emojiCompat: androidx.emoji2.text.c? = null
            if (androidx.emoji2.text.c.c()) {
                val instance = androidx.emoji2.text.c.a()
                if (instance.b() == 1) {
                    emojiCompat = instance
                }
            }
            var emojiStart: Int? = null
            if (emojiCompat != null) {
                // Offset 0 clamps to index 0, so the character at the offset itself is examined.
                val index = maxOf(0, offset - 1)
                val processor: Ql0 = emojiCompat.e.b
                var spanStart = -1
                if (index >= 0 && index < text.length) {
                    val chars: CharSequence = text
                    val spans = (chars as? Spanned)?.getSpans(index, index + 1, Rl0::class.java)
                    spanStart = if (spans != null && spans.isNotEmpty()) {
                        (chars as Spanned).getSpanStart(spans[0])
                    } else {
                        // Searches for an emoji within 16 chars around the index
                        processor.c(
                            text, maxOf(0, index - 16), minOf(text.length, index + 16),
                            Int.MAX_VALUE, true, Ql0.c(index)
                        ).b
                    }
                }
                if (spanStart != -1) {
                    emojiStart = spanStart
                }
            }
            if (emojiStart != null) {
                return emojiStart
            }
            val characterInstance = BreakIterator.getCharacterInstance()
            characterInstance.setText(text)
            return characterInstance.preceding(offset)
        }

        /**
         * Rounds half away from zero into µs, ms or s. Each threshold sits at 999.5 of the smaller
         * unit, so 999_499 ns gives "999 µs" and 999_500 ns gives "1 ms". Negative values subtract
         * the half unit because division truncates toward zero: -1500 ns gives -2 µs.
         */
        @JvmStatic
        fun formatNanos(nanos: Long): String {
            val s = when {
                nanos <= -999500000L -> "${(nanos - 500000000) / 1000000000} s "
                nanos <= -999500L -> "${(nanos - 500000) / 1000000} ms"
                nanos <= 0L -> "${(nanos - 500) / 1000} \u00b5s"
                nanos < 999500L -> "${(nanos + 500) / 1000} \u00b5s"
                nanos < 999500000L -> "${(nanos + 500000) / 1000000} ms"
                else -> "${(nanos + 500000000) / 1000000000} s "
            }
            // Right-aligns the text in six columns. Longer text is not truncated.
            return String.format("%6s", s)
        }

        /**
         * Each theme helper reads composer.z with its own key and casts the result. The cast
         * throws ClassCastException if the stored value has another type.
         */
        @JvmStatic
        fun themeColors(composer: Composer): xN = composer.z(zN.a_4) as xN

        @JvmStatic
        fun themeShapes(composer: Composer): Ea2 = composer.z(Ha2.a_4) as Ea2

        @JvmStatic
        fun themeTypography(composer: Composer): Bw2 = composer.z(Fw2.a_4) as Bw2

        /**
         * Starts an activity by class name inside this app's package. NEW_TASK allows starting
         * from a non-Activity context, and SINGLE_TOP reuses an instance already on top. Any
         * exception is logged under tag and not rethrown.
         */
        @JvmStatic
        fun openDebugScreen(context: Context, tag: String) {
            try {
                val intent = Intent()
                intent.setClassName(context.packageName, "com.garvavia.debug.screen.DebugScreenActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(intent)
            } catch (e: Exception) {
                if (e is ActivityNotFoundException) {
                    Log.e(tag, "Debug screen not found. Was it moved or renamed?")
                } else {
                    Log.e(tag, "Error while trying to open debug screen", e)
                }
            }
        }
    }
}
