/*
 * Under a lock on registry.a, hands the channel to registry.d: b with the result when result.c()
 * holds, otherwise c with the channel alone.
 */
package unnamed

class ChannelSyncAction(
  @JvmField val registry: DS,
  @JvmField val channel: tw2,
) : (vw2) -> Unit {
  override fun invoke(result: vw2) {
    synchronized(registry.a as I1) {
      if (result.c()) {
        (registry.d as vd1).b(channel, result)
      } else {
        (registry.d as vd1).c(channel)
      }
    }
  }
}
