/*
 * Exposes the injected toggle sync under a second name, and both properties refer to the same
 * object.
 */
package unnamed

class RemoteFeatureTogglesHolder(
    val remoteFeatureTogglesProvider: FeatureToggleSync,
) {

    val remoteFeatureToggles: FeatureToggleSync =
        remoteFeatureTogglesProvider

}
