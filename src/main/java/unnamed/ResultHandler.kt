/*
 * Passes each MobUnloadResult to journal.handleResult, with null as the second argument.
 */
package unnamed

class ResultHandler(val journal: Journal) :
    Function1<MobUnloadResult, Unit> {
    override fun invoke(mobUnloadResult: MobUnloadResult) {
        journal.handleResult(mobUnloadResult,null)
    }
}
