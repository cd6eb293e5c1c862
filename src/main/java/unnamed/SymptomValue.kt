/*
 * Value entry with its own id, the id of its symptom type, and a text value.
 */
package unnamed

data class SymptomValue(val id: Long, val symptomTypeId: Long, val value: String)
