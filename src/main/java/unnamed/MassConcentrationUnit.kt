/*
 * Unit of measure for mass concentration, with one predefined value, milligrams per deciliter.
 */
package unnamed

class MassConcentrationUnit(symbol: String, id: Int, key: String) : UnitOfMeasure(symbol, id, key) {

    /**
     * Any two instances are equal regardless of symbol, id or key, which matches the constant
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MassConcentrationUnit) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = -1970447419

    override fun toString(): String = "MassConcentration"

    companion object {
        @JvmField
        val MILLIGRAMS_PER_DECILITER = MassConcentrationUnit("mg/dL", 10, "mg/dl")
    }
}
