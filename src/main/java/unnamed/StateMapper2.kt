/*
 * Maps every event to EffectResult(1, builder), ignoring the event itself.
 */
package unnamed

class StateMapper2 (  val builder: m01.a?) : (Event2) -> EffectResult{
    override fun invoke(emitter: Event2): EffectResult {
        return EffectResult(1, builder)
    }

}
