/*
 * Pairs an article list with a nullable nextKey; toString prints it as Articles(...).
 */
package unnamed

data class ArticlesPage(
  val nextKey: String?,
  val articles: ArrayList<*>
) {
  override fun toString(): String = "Articles(nextKey=$nextKey, articles=$articles)"
}
