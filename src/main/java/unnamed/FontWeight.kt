package unnamed

class FontWeight(val weight: Int) : Comparable<FontWeight> {
    init {
        // Accepts 1 through 1000 inclusive; 0 or 1001 throws IllegalArgumentException.
        require(1 <= weight && weight < 1001) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    /**
     * Ordering and equality both use weight alone, so compareTo agrees with equals.
     */
    override fun compareTo(other: FontWeight) = this.weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        return weight == other.weight
    }

    /**
     * Equal weights always give equal hashes.
     */
    override fun hashCode(): Int = weight

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    /**
     * W400 and W500 are the same instances as Normal and Medium. AllWeights holds nine values from
     * 100 to 900.
     */
    companion object {
        /**
         * Light, thinner than [Normal]
         */
        val Light = FontWeight(300)
        /**
         * Normal, thicker than [Light], thinner than [Medium]
         */
        val Normal = FontWeight(400)
        /**
         * Medium, thicker than [Normal], thinner than [SemiBold]
         */
        val Medium = FontWeight(500)
        /**
         * Semi Bold, thicker than [Medium], thinner than [Bold]
         */
        val SemiBold = FontWeight(600)
        /**
         * Bold, thicker than [SemiBold]
         */
        val Bold = FontWeight(700)

        /**
         * Same as [Normal]
         */
        val W400 = Normal

        /**
         * Same as [Medium]
         */
        val W500 = Medium

        /**
         * All weight values in order from the thinnest to the thickest.
         */
        val AllWeights = listOf(
            FontWeight(100), FontWeight(200), Light, W400, W500, SemiBold, Bold, FontWeight(800), FontWeight(900)
        )
    }
}
