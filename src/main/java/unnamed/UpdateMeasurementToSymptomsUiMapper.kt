/*
 * Builds a Sink from a measurement and its name. The measurement's valueStr is parsed as an Int
 * and used as the value, as the label index and for the presence check.
 */
package unnamed

fun UpdateMeasurementToSymptomsUiMapper.map(pair: ValuePair<UpdateMeasurement3, String>): Sink {
    val measurement = pair.first
    val subTypeId = measurement.subTypeId
    val id = measurement.id
    // The value counts as present only when it is above zero, so "2" is present and "0" is not. A
    // valueStr that is not an integer throws NumberFormatException.
    val isPresent = measurement.valueStr.toInt() > 0
    val name = pair.second
    val value = pair.first.valueStr.toInt()
    val index = pair.first.valueStr.toInt()
    val label = (repository as Repository).symptomLevelLabel(index)
    return Sink(value, subTypeId, id, name, label, isPresent)
}
