/*
 * Keeps items in step with incoming values: FM1.b and ug0 values are added as themselves, while
 * FM1.c, FM1.a, vg0 and tg0 remove the item held in their a property. Values of any other type are
 * ignored.
 */
package unnamed

internal class SwitchImplItemsCollector (
  private val items: zf2<GT0>
) : Vt0<GT0>  {
  override suspend fun a(value: GT0): Unit {
    when {
      value is FM1.b -> {
        items.add(value)
      }

      value is FM1.c -> {
        items.remove(value.a)
      }

      value is FM1.a -> {
        items.remove(value.a)
      }

      value is ug0 -> {
        items.add(value)
      }

      value is vg0 -> {
        items.remove(value.a)
      }

      value is tg0 -> {
        items.remove(value.a)
      }
    }
  }
}
