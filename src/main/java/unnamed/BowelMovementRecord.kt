package unnamed

/** The bowel movements a graph shows. */
data class BowelMovementRecord(val data: List<BowelMovement>)
