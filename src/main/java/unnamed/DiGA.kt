/*
 * Immutable record for one DiGA entry: ids, display texts, three URLs and a prescription limit.
 */
package unnamed

data class DiGA(
        val id: Long,
        val diGAId: String,
        val name: String,
        val title: String,
        val description: String,
        val bannerUrl: String,
        val infoUrl: String,
        val represcriptionInfoUrl: String,
        val prescriptionLimit: Int
)
