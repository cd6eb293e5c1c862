/*
 * Navigation event with one shared INSTANCE. Every NavigateToMainActivity is equal to every other,
 * and the fixed hashCode keeps hashing consistent with that equality.
 */
package unnamed

abstract class NavigationEvent {

    class NavigateToMainActivity : NavigationEvent() {

        override fun equals(other: Any?): Boolean {
            return this === other || (other is NavigateToMainActivity)
        }

        override fun hashCode(): Int {
            return 1571662084
        }

        override fun toString(): String {
            return "NavigateToMainActivity"
        }

        companion object {
            @JvmField
            val INSTANCE = NavigateToMainActivity()
        }
    }
}
