/*
 * Read-only chapter contract: id, counts, status, index, start and end bounds, progress, size and
 * items.
 */
package unnamed

interface CourseChapterSource {
    fun getId(): Long

    fun getCount(): Int

    fun getStatus(): ChapterStatus

    fun getIndex(): Int

    fun getStart(): Int

    fun getEnd(): Int

    fun getProgress(): Int

    fun getSize(): Int

    fun getItems(): List<ChapterItem>
}
