/*
 * Maps each SubType to an unselected Sink that keeps its id and name. The type id and count are
 * zero and the similarity score is empty.
 */
package unnamed

suspend fun mapSubtypes(subtypes: List<SubType>): List<Sink> {
    return subtypes.map { subType ->
        Sink(
            typeId = 0,
            subtypeId = subType.id,
            subtypeCount = 0,
            subtypeName = subType.name,
            similarityScore = "",
            isSelected = false
        )
    }
}
