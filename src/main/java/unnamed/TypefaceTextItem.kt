/*
 * A subclass of BaseRoomDatabase that only passes its integer to the superclass constructor.
 */
package unnamed

class TypefaceTextItem(i: Int) : BaseRoomDatabase(i)
