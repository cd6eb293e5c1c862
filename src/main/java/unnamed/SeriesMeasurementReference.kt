/*
 * An immutable pair of an icon id and a description id. Equality, hash and text all use both
 * fields, so it compares by value.
 */
package unnamed

class SeriesMeasurementReference(
    @JvmField val iconDrawableId: Int,
    @JvmField val descriptionStringId: Int,
) {

    override fun toString(): String {
        return "SeriesMeasurementReference(iconDrawableId=" + this.iconDrawableId + ", descriptionStringId=" + this.descriptionStringId + ")"
    }

    override fun hashCode(): Int {
        // The hash is the icon id times 31 plus the description id. For example, icon 2 and
        // description 5 give 67.
        return (Integer.hashCode(this.iconDrawableId) * 31) + Integer.hashCode(this.descriptionStringId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SeriesMeasurementReference) {
            return false
        }
        val seriesMeasurementReference = other
        return this.iconDrawableId == seriesMeasurementReference.iconDrawableId && this.descriptionStringId == seriesMeasurementReference.descriptionStringId
    }
}
