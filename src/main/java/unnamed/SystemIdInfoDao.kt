package unnamed

import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkGenerationalId

/** DAO for [SystemIdInfo] instances. */
interface SystemIdInfoDao {
    val workSpecIds: List<String>

    /** Returns the [SystemIdInfo] for the work with the given [id]. */
    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? =
        getSystemIdInfo(id.workSpecId, id.generation)

    /**
     * Removes only the row for this id's generation; the String-only overload takes no generation.
     */
    fun removeSystemIdInfo(id: WorkGenerationalId) {
        removeSystemIdInfo(id.workSpecId, id.generation)
    }

    fun insertSystemIdInfo(systemIdInfo: SystemIdInfo)

    /**
     * Returns null unless an entry matches both workSpecId and generation.
     */
    fun getSystemIdInfo(workSpecId: String, generation: Int): SystemIdInfo?

    fun removeSystemIdInfo(workSpecId: String, generation: Int)

    fun removeSystemIdInfo(workSpecId: String)
}
