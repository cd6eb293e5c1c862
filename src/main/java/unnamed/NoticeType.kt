/*
 * Kinds of notice; INFORMATIONAL is the only one defined.
 */
package unnamed

enum class NoticeType {
  INFORMATIONAL,
}
