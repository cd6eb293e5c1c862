package unnamed

import com.garvavia.banner.model.response.BannerResponse

/**
 * Fetches the home banners, resolves one model per banner type and filters out
 * the ones that should not be shown.
 */

class HomeBannersSuspendFunction(
    private val repository: BannersRepositoryImplementation,
    private val region: Region,
) {
    suspend operator fun invoke(): List<DayEntry> {
        val bannerModels = mutableListOf<DayEntry>()
        val responseList = mutableListOf<BannerResponse>()
        val response = repository.sessionStore.getPatientActions()
        val bannersResponse = response.requireSuccessful()
        // Only the first banner of each bannerType is kept, and later duplicates are dropped.
        val modifiedBannerList = bannersResponse.banners.distinctBy {
            it.bannerType
        }
        responseList.addAll(modifiedBannerList)
        responseList.forEach { banner ->
            repository.bannerResolver.resolve(banner)?.run {
                bannerModels.add(this)
            }
        }
        val visibleBanners = bannerModels
            //filter blocking banners based on region
            .filter { banner -> if (banner.isBlocking) repository.clock.now2() == region else true }
            //remove all dismissed banners
            .filter { banner -> if (banner.isDismissible) !repository.userDataStorage.enabledToggles().contains(with(repository) { banner.kind() }.name) else true }
            //apply banner override rules
            .filter { banner ->
                if (banner is DayEntry.Dated) {
                    // With no profile the suffix is empty. For example, kind "A" with lastName "b"
                    // checks "A_b", and with no profile it checks "A_".
                    val familyEmailLocalId = repository.dataFetcher.profile()?.lastName.orEmpty()
                    if (banner.isScopedToFamily) {
                        val bannerId = "${with(repository) { banner.kind() }.name}_$familyEmailLocalId"
                        !repository.userDataStorage.enabledToggles().contains(bannerId)
                    } else true
                } else true
            }
        //append the fallback banner unless it was dismissed, is hidden or is already listed
        val fallbackBanner = DayEntry.Fallback
        val userDataStorage = repository.userDataStorage
        // The fallback is appended at most once, always last, and only if it is not dismissed, not
        // hidden and not already listed.
        if (userDataStorage.enabledToggles().contains(with(repository) { fallbackBanner.kind() }.name) ||
            userDataStorage.isDefaultBannerHidden() ||
            visibleBanners.contains(fallbackBanner)
        ) {
            return visibleBanners
        }
        return visibleBanners + fallbackBanner
    }
}
