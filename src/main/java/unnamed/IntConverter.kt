/*
 * Declares four separate Int-to-Int operations for implementers to define.
 */
package unnamed

interface IntConverter{
    fun applyFirst(firstValue: Int): Int
    fun applySecond(secondValue: Int): Int
    fun applyThird(thirdValue: Int): Int
    fun applyFourth(fourthValue: Int): Int
}
