/*
 * A BaseElement subclass that adds no members.
 */
package unnamed

class SimpleElement : BaseElement()
