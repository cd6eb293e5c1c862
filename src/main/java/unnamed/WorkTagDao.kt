package unnamed

import androidx.work.impl.model.WorkTag

interface WorkTagDao {

    /**
     * Inserts a [WorkTag].
     *
     * @param workTag The [WorkTag] to insert
     */
    fun insert(workTag: WorkTag)

    /**
     * Deletes all tags for a given work id.
     *
     * @param workSpecId The work id to match
     */
    fun deleteByWorkSpecId(workSpecId: String)

    /**
     * Retrieves all tags associated with a WorkSpec.
     *
     * @param workSpecId the WorkSpec id to match
     * @return A list of all tags associated with this WorkSpec
     */
    fun getTagsForWorkSpecId(workSpecId: String): List<String>

    /**
     * Inserts one row per tag, each paired with id; an empty set inserts nothing.
     */
    fun insertTags(id: String, tags: Set<String>) {
        for (tag in tags) {
            insert(WorkTag(tag, id))
        }
    }
}
