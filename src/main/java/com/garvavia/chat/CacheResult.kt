/*
 * Pairs a list of data with a Freshness value describing its cache state.
 */
package com.garvavia.chat

class CacheResult<RETURNTYPE : List<*>>(val freshness: Freshness, val data: RETURNTYPE) {

  enum class Freshness {
    AVAILABLE,
    OUTDATED,
    NOT_AVAILABLE,
    CACHE,
    FAILURE
  }
}
