/*
 * Bottom-sheet data carrying one FeatureFlag, compared and hashed by that flag.
 */
package unnamed

data class NewFeatureBottomSheetData(
    val newFeature: FeatureFlag
) : BottomSheetDataBase()
