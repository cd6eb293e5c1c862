package unnamed

class RemoteFeatureTogglesHolder(
    remoteFeatureTogglesProvider: FeatureToggleSync,
) {

    /**
     * Exposes the given provider as it is, without wrapping it.
     */
    val remoteFeatureToggles: FeatureToggleSync =
        remoteFeatureTogglesProvider

}
