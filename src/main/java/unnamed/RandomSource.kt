/*
 * A Kotlin Random whose randomIndex draws from a java.util.Random supplied by a subclass.
 */
package unnamed

import java.util.Random
import kotlin.random.Random as KotlinRandom

abstract class RandomSource : KotlinRandom() {

  abstract val random: Random

  public fun randomIndex(bound: Int): Int {
    return random.nextInt(bound)
  }
}
