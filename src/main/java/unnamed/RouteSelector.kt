package unnamed

import java.net.Proxy
import java.net.ProxySelector
import okhttp3.Address
import okhttp3.HttpUrl
import okhttp3.EventListener
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

/**
 * Chooses the proxies to try for [address] and keeps the routes postponed for later.
 */
class RouteSelector(
    val address: Address,
    val routeDatabase: AnswerListener,
    val call: HttpCall,
    val eventListener: EventListener
) {
  /* State for negotiating the next proxy to use. */
  var proxies: List<Proxy> = emptyList()
  var nextProxyIndex: Int = 0

  var nextProxy: Any? = emptyList<Any>()

  val postponedRoutes = ArrayList<Any?>()

  init {
    resetNextProxy(address.url, address.proxySelector)
  }

  /**
   * Returns true if there's another route to attempt. Every address has at least one route.
   */
  operator fun hasNext(): Boolean = hasNextProxy() || postponedRoutes.isNotEmpty()

  private fun resetNextProxy(url: HttpUrl, proxySelector: ProxySelector) {
    fun selectProxies(): List<Proxy> {
      // If the URI lacks a host (as in "http://</"), don't call the ProxySelector.
      val uri = url.toUri()
      // Whatever the selector returns, proxies is never empty, so an address always has at least
      // one route to try.
      if (uri.host == null) return immutableListOf(Proxy.NO_PROXY)

      val proxiesOrNull = proxySelector.select(uri)
      // A null or empty answer from the selector also falls back to a direct connection.
      if (proxiesOrNull.isNullOrEmpty()) return immutableListOf(Proxy.NO_PROXY)

      return proxiesOrNull.toImmutableList()
    }

    this.proxies = selectProxies()
    // A fresh list is always tried from its first proxy.
    nextProxyIndex = 0
  }

  /**
   * True while some proxy in proxies has not yet been handed out.
   */
  private fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

  /**
   * A set of selected routes.
   */
  class RouteSet(val routes: ArrayList<Any?>) {
    var nextRouteIndex = 0

    operator fun hasNext(): Boolean {
      return nextRouteIndex < routes.size
    }
  }
}
