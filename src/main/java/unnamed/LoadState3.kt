/*
 * Models paging load status as three subtypes that share an endOfPaginationReached flag.
 * NotLoading can carry either flag value, while Loading and Error always pass false. Equality is
 * by value within each subtype, so two NotLoading instances with the same flag are equal even when
 * neither is a shared constant.
 */
package unnamed

abstract class LoadState3(val endOfPaginationReached: Boolean) {
  class NotLoading(endOfPaginationReached: Boolean) : LoadState3(endOfPaginationReached) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NotLoading) return false

      if (endOfPaginationReached != other.endOfPaginationReached) return false

      return true
    }

    override fun hashCode(): Int {
      return endOfPaginationReached.hashCode()
    }

    override fun toString(): String =
      "NotLoading(endOfPaginationReached=$endOfPaginationReached)"

    companion object {
      /**
       * Ready-made instances for both flag values, to be reused instead of creating new ones.
       */
      @JvmField
      val NOT_LOADING_END = NotLoading(true)

      @JvmField
      val NOT_LOADING_INCOMPLETE = NotLoading(false)
    }
  }

  object Loading : LoadState3(false) {
    override fun equals(other: Any?): Boolean {
      // Loading is a singleton whose flag is always false, so this reduces to a type test.
      if (other is Loading) {
        if (endOfPaginationReached == other.endOfPaginationReached) return true
      }
      return false
    }

    override fun hashCode(): Int {
      return endOfPaginationReached.hashCode()
    }

    override fun toString(): String =
      "Loading(endOfPaginationReached=$endOfPaginationReached)"
  }

  class Error(val error: Throwable) : LoadState3(false) {
    override fun equals(other: Any?): Boolean {
      if (other is Error) {
        if (endOfPaginationReached == other.endOfPaginationReached && error == other.error) return true
      }
      return false
    }

    override fun hashCode(): Int {
      // Combines the throwable's hash and the flag's hash, matching equals, which compares both.
      return error.hashCode() + endOfPaginationReached.hashCode()
    }

    override fun toString(): String =
      "Error(endOfPaginationReached=$endOfPaginationReached, error=$error)"
  }
}
