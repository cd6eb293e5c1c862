/*
 * Holds the locals of a suspended modifySymptomValues run. On resumption it stores the result,
 * sets the top bit of label and calls modifySymptomValues again with itself.
 */
package unnamed

class ModifySymptomValuesContinuation(
    val outer: GetSymptomsValuesMapperUseCase,
    completion: iV?,
) : iV(completion) {
    var useCase: GetSymptomsValuesMapperUseCase? = null
    var values: Collection<SymptomValue>? = null
    var iterator: Iterator<SymptomValue?>? = null
    var current: SymptomValue? = null
    var result: Any? = null
    var label = 0

    override fun u(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return GetSymptomsValuesMapperUseCase.modifySymptomValues(outer, null, this)
    }
}
