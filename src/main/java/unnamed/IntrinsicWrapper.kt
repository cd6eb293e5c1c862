/*
 * Wrapper subtype that adds nothing and passes node and size to WrapperBase.
 */
package unnamed

class IntrinsicWrapper(node: WrapperNode, size: Int) : WrapperBase(node, size)
