/*
 * Passes this.a() and a SwitchImplItemsCollector over states to Ja2.m.
 */
package unnamed

suspend internal fun hs1.`switchImplCollectorJob`(`states`: zf2<GT0>) {
  Ja2.m(this.a(), SwitchImplItemsCollector(items = states))
}
