/*
 * Emits one layout node, measured by the policy QN.a builds from Arrangement.c and Alignment.a.m,
 * and runs content inside it. The key hash and local map are read before composer.u() and then
 * written into the node with the materialized modifier, so content's calls fall between
 * composer.u() and composer.L().
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier

internal class ContentLambda5(
    private val content: ComposableLambda
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) != 2 || !composer.v()) {
      val modifier = Modifier.a.a
      val measurePolicy = QN.a(Arrangement.c, Alignment.a.m, composer, 0)
      val compositeKeyHash = composer.H()
      val localMap = composer.D()
      val materialized = androidx.compose.ui.c.c(composer, modifier)
      val factory = aR.a.b_3
      if (composer.x() == null) {
        LF2.g()
      }
      composer.u()
      // When composer.o() is true the node is made from factory through composer.m; otherwise
      // composer.E() is called.
      if (composer.o()) composer.m(factory) else composer.E()
      sy2.l(composer, aR.a.g_2, measurePolicy)
      sy2.l(composer, aR.a.f_2, localMap)
      val setCompositeKeyHash = aR.a.j
      // The hash is written on the composer.o() path or when composer.f() differs from the hash
      // read earlier.
      if (composer.o() || composer.f() != compositeKeyHash) {
        CompositeKeyHashSetter.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
      }
      sy2.l(composer, aR.a.d_3, materialized)
      // TN.a and the flag 6 are passed to content after all node values are set.
      content.d(TN.a, composer, 6)
      composer.L()
    } else {
      composer.A()
    }
  }
}
