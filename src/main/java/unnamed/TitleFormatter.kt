/*
 * Function interface turning a title into a String using a LatinConfiguration.
 */
package unnamed

fun interface TitleFormatter<T> {
    fun formatTitle(title: T, latinConfiguration: LatinConfiguration): String
}
