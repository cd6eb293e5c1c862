/*
 * A function reference that takes a dropdown item, finds the unit option whose id matches it, and
 * passes that option to the receiver's onUnitSelected.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class OptionSelectHandler(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<DropdownSelectionItem, Unit> {
  /**
   * The receiver must be a SettingsViewModel, or the cast throws. Ids are compared in the order
   * listed and the first match wins. An id that matches none returns without calling
   * onUnitSelected.
   */
  override fun invoke(item: DropdownSelectionItem) {
    (receiver as SettingsViewModel).onUnitSelected(when(item.id) {
      WeightUnitOption.option.id -> WeightUnitOption.option
      Stones.id -> Stones
      DefaultWeightUnit.option.id -> DefaultWeightUnit.option
      GlucoseUnitOption.option.id -> GlucoseUnitOption.option
      MILLIGRAMS_PER_DECILITER.id -> MILLIGRAMS_PER_DECILITER
      CentimetresUnit.id -> CentimetresUnit
      In.option.id -> In.option
      else -> return
    })
  }
}
