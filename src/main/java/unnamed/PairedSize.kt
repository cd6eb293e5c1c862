/*
 * A width and height size that also implements SizeHolder.
 */
package unnamed

class PairedSize(width: Int, height: Int) : SizeBase(width, height), SizeHolder
