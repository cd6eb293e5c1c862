package unnamed

import java.security.SecureRandom

/**
 * Random strings over [ALPHABET], drawn from a SecureRandom: the key of the messages database.
 */
class RandomStringGenerator {
    companion object {
        @JvmField
        val ALPHABET: CharArray = (('A'..'Z') + ('a'..'z') + ('0'..'9')).toCharArray()

        private val random = SecureRandom()

        fun generate(length: Int): String =
            String(CharArray(length) { ALPHABET[random.nextInt(ALPHABET.size)] })
    }
}
