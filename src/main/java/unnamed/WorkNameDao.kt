/*
 * Declares storing a WorkName and fetching a list of strings for a tag.
 */
package unnamed

import androidx.work.impl.model.WorkName

interface WorkNameDao {
    fun enqueue(workName: WorkName)

    fun getTags(tag: String): List<String>
}
