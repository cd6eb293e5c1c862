package unnamed

/**
 * As a data class, equality and hashing cover id, googleFitId and name together.
 */
data class SubType(val id: Long, val googleFitId: String, val name: String) {

}
