/*
 * Value holder for a process's pid, importance, name and default-process flag, with equality,
 * hashing and a readable string over all four fields.
 */
package unnamed

class ProcessDetails(
    val pid: Int,
    val importance: Int,
    val processName: String,
    val isDefaultProcess: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProcessDetails) return false
        if (processName != other.processName) return false
        if (pid != other.pid) return false
        if (importance != other.importance) return false
        return isDefaultProcess == other.isDefaultProcess
    }

    /**
     * Folds the name hash, pid, importance and the flag as 1 or 0 with multiplier 31, so objects
     * equal under equals share a hash.
     */
    override fun hashCode(): Int {
        var result = processName.hashCode()
        result = result * 31 + pid
        result = result * 31 + importance
        return result * 31 + if (isDefaultProcess) 1 else 0
    }

    override fun toString(): String {
        return "ProcessDetails(processName=$processName, pid=$pid, importance=$importance, isDefaultProcess=$isDefaultProcess)"
    }
}
