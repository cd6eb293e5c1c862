/*
 * Enumerates three strategies named for merging with history or clearing it.
 */
package unnamed

enum class MergeStrategy {
    
    MergeIfPossible,
    
    ClearHistory,
    
    NeverMerge,
}
