/*
 * Supplies the calling thread's own Random, so threads never share one instance.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomSource {

    override fun getRandom(): Random = ThreadLocalRandom.current()

}
