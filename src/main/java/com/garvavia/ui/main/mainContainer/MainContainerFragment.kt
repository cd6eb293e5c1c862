/*
 * Hosts the app's bottom-tab screens: it inflates a layout with a nav host, a bottom menu and a
 * Compose view, and ties all three to the activity-scoped MainContainerViewModel. onStart reads
 * the launching activity's intent extras (tab, date, login or onboarding origin, rich
 * notification), turns them into view-model calls or view-state changes, and removes them so a
 * later start does not replay them. onViewCreated binds the bottom menu to the nav controller,
 * creates the three tab badges and starts collectors for badge counts, toasts, sync loading,
 * navigation and effect events; all but one restart each time the view is STARTED. The Compose
 * view renders the sheet named by the view state's bottomSheetType, and a back callback is enabled
 * only while such a sheet is set.
 */
package com.garvavia.ui.main.mainContainer

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.ViewCompat
import androidx.core.view.postDelayed
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.pushNotifications.model.RichNotification
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.NavigationLaunchCoroutine
import unnamed.BottomNavBadge
import unnamed.BadgeFactory
import unnamed.BadgeType
import unnamed.MainContainerBaseFragment
import unnamed.CredentialState
import unnamed.DeeplinkRouter
import unnamed.ExternalNavigationHandler
import unnamed.GoalReviewSheet
import unnamed.HomeNavigator
import unnamed.InformationDialog
import unnamed.MainContainerBinding
import unnamed.MainContainerViewState
import unnamed.MainNavigator
import unnamed.EventCollector
import unnamed.MessageSyncViewModel
import unnamed.ModalSheet
import unnamed.RichNotificationCard
import unnamed.RichNotificationUiModel
import unnamed.StateValue
import unnamed.TimberLogger
import unnamed.ToastPresenter
import unnamed.ViewStateListener

/**
 * Hilt injects the lateinit fields below before the lifecycle methods read them; both view models
 * are scoped to the activity, so other fragments of that activity share their state and events.
 */
@AndroidEntryPoint
class MainContainerFragment : MainContainerBaseFragment() {

    /**
     * Navigation component
     */
    @Inject
    lateinit var navigator: HomeNavigator

    @Inject
    lateinit var analytics: ExternalNavigationHandler

    @Inject
    lateinit var dialogController: TimberLogger

    /**
     * Receives each data event collected from the view model in onViewCreated.
     */
    @Inject
    lateinit var notificationHandler: ToastPresenter

    /**
     * Receives deep link URIs together with this fragment's child fragment manager; see
     * handleDeeplink.
     */
    @Inject
    lateinit var permissionHelper: DeeplinkRouter

    // shared view model
    private val meViewModel by activityViewModels<MessageSyncViewModel>()

    /**
     * Activity-scoped, so its state flow keeps its value when this fragment's view is recreated.
     */
    internal val mainViewModel by activityViewModels<MainContainerViewModel>()

    /**
     * Set in onCreateView; reading it earlier, directly or through navHostFragment or
     * isHomeTabSelected, throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: MainContainerBinding

    /**
     * Resolved on first use, which must come after onCreateView has set binding.
     */
    private val navHostFragment by lazy { binding.navHostFragment.getFragment<NavHostFragment>() }

    // Badges
    private var homeBadge: BottomNavBadge? = null
    /**
     * Null until onViewCreated creates them, hence the safe calls in the badge collector.
     */
    private var chatBadge: BottomNavBadge? = null
    private var discoverBadge: BottomNavBadge? = null

    /**
     * Exposes the injected navigator under the MainNavigator type; showMeasurementsEdit goes
     * through this getter.
     */
    val mainNavigator: MainNavigator
        get() = navigator

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The local shadows the field, and also stores the same binding into the field for the
        // other lifecycle methods and the lazy nav host.
        val binding =
            MainContainerBinding.inflate(inflater, container, false).also { binding = it }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ViewStateListener(this))
        binding.mainComposeView.setContent {
            // collectAsState recomposes this content each time the view model's viewState flow
            // emits, so sheets and the popup follow the state without manual view updates.
            val viewState by mainViewModel.viewState.collectAsState()
            showDialogState(viewState, mainViewModel)
            // The flag is set in onStart; the two view-model methods passed here answer the
            // confirm and decline choices.
            if (viewState.body.showBiometricLoginPopup) {
                BiometricActivationPopup(mainViewModel::onBiometricActivationConfirmed, mainViewModel::declineBiometricActivation)
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Launched in the view model's scope, not the fragment's, so the fetch is not cancelled
        // when this fragment stops; it is started again on every onStart.
        mainViewModel.viewModelScope.launch(mainViewModel.dispatcher) {
            mainViewModel.fetchHintsFromNetwork()
        }

        val recommendedIntent = requireActivity().intent
        // Null when no tab was requested; that null is then passed on to onBottomMenuSelected
        // below.
        val openTab = recommendedIntent.getParcelableExtra<BottomMenuSelection>("openTab")

        // A created or updated meal leaves the diet trends screen
        if (openTab == BottomMenuSelection.Home(null)) {
            val mealCreated = recommendedIntent.getBooleanExtra("MEAL_CREATED", false)
            val mealUpdated = recommendedIntent.getBooleanExtra("MEAL_UPDATED", false)

            // Pops only when the nav host currently shows the diet trends screen, so one back step
            // leaves that screen.
            if (navHostFragment.navController.currentDestination?.id == R.id.dietTrendsFragment &&
                (mealCreated || mealUpdated)
            ) {
                navHostFragment.navController.popBackStack()
            }
        }

        // A log's day comes as goToDate beside a dateless Home selection: home opens at that day.
        val goToDate = recommendedIntent.getSerializableExtra("goToDate") as java.time.LocalDate?
        mainViewModel.onBottomMenuSelected(
            if (openTab == BottomMenuSelection.Home(null) && goToDate != null) {
                // Converts the LocalDate to a Date at the start of that day in the device's
                // default time zone, so its time of day is local midnight.
                BottomMenuSelection.Home(java.util.Date.from(goToDate.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant()))
            } else openTab
        )

        val isComingFromLoginScreen =
            recommendedIntent.getBooleanExtra("comingFromLogin", false)
        val isComingFromOnboarding =
            recommendedIntent.getBooleanExtra("comingFromOnboarding", false)

        // Offers biometric login right after login or onboarding when it is available and not stored yet
        if (mainViewModel.biometricCapability.isSupported &&
            mainViewModel.featureToggles.isEnabled("BIOMETRIC") &&
            mainViewModel.credentialStorage.state == CredentialState.EMPTY &&
            (isComingFromLoginScreen || isComingFromOnboarding)
        ) {
            // Writing the state flow's value is what makes the viewState collected in onCreateView
            // show the biometric popup.
            mainViewModel.viewState.value = mainViewModel.viewState.value.copy(
                data = mainViewModel.viewState.value.body.copy(showBiometricLoginPopup = true)
            )
        }

        // do not handle notifications right after coming from login
        if (!isComingFromLoginScreen && !isComingFromOnboarding) {
            // Because handleNotificationIntent is skipped here, a notification extra arriving with
            // a login or onboarding start stays in the intent; the flags are removed below, so the
            // next onStart handles it.
            handleNotificationIntent()
        }

        // Consumed extras are removed so the next onStart of the same activity does not repeat the
        // tab change, date jump or biometric offer.
        recommendedIntent.removeExtra("openTab")
        recommendedIntent.removeExtra("goToDate")
        recommendedIntent.removeExtra("comingFromLogin")
        recommendedIntent.removeExtra("comingFromOnboarding")
    }

    /**
     * Sets up the bottom menu and subscribes to the view model flows
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The container is its activity's primary navigation fragment, so that its nav host takes
        // back presses through its screens.
        parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
        val bottomMenu = binding.bottomActivityNavigation.activityBottomMenu
        // setupWithNavController makes a menu tap navigate to the destination with the same id and
        // keeps the checked item in step with the current destination, so menu item ids match nav
        // graph ids such as home_navigation_graph.
        bottomMenu.setupWithNavController(navHostFragment.navController)

        // Reports every destination change to the view model, including changes not caused by the
        // menu.
        navHostFragment.navController.addOnDestinationChangedListener { _, destination, _ ->
            mainViewModel.onDestinationChanged(destination.id)
        }

        // Returning true marks the add-measurement click as handled, so the view model decides
        // what happens instead of a navigation.
        bottomMenu.menu.findItem(R.id.addMeasurement).setOnMenuItemClickListener {
            mainViewModel.onAddMeasurementClicked()
            true
        }

        // With inclusive false, the reselected tab's start screen stays on the stack and everything
        // above it is popped (popping to the tab's graph itself would leave no screen).
        bottomMenu.setOnItemReselectedListener { item ->
            // reselecting a tab returns to its start screen
            navHostFragment.navController.popBackStack((navHostFragment.navController.graph.findNode(item.itemId) as androidx.navigation.NavGraph).startDestinationId, false)
        }

        // Badge drawables are looked up by the same item ids the nav graphs use; BadgeFactory
        // wraps each in a BottomNavBadge of the matching type.
        val homeBadgeDrawable =
            bottomMenu.getOrCreateBadge(bottomMenu.menu.findItem(R.id.home_navigation_graph).itemId)
        val chatBadgeDrawable =
            bottomMenu.getOrCreateBadge(bottomMenu.menu.findItem(R.id.chat_navigation_graph).itemId)
        val discoverBadgeDrawable =
            bottomMenu.getOrCreateBadge(bottomMenu.menu.findItem(R.id.discover_navigation_graph).itemId)

        chatBadge = BadgeFactory.createBadge(
            BadgeType.CHAT_SCREEN_BADGE,
            requireActivity(),
            chatBadgeDrawable
        )

        discoverBadge = BadgeFactory.createBadge(
            BadgeType.DISCOVER_SCREEN_BADGE,
            requireActivity(),
            discoverBadgeDrawable
        )

        homeBadge = BadgeFactory.createBadge(
            BadgeType.HOME_SCREEN_BADGE,
            requireActivity(),
            homeBadgeDrawable
        )

        // The collectors below use repeatOnLifecycle(STARTED): collection starts when the view
        // reaches STARTED, is cancelled on stop and restarts on the next start.
        val viewState = mainViewModel.viewState
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every state emission pushes all three counts to the badges, even when only
                // another field changed.
                viewState.collect { state ->
                    homeBadge?.update(state.body.homeBadgeCount)
                    chatBadge?.update(state.body.chatBadgeCount)
                    discoverBadge?.update(state.body.discoverBadgeCount)
                }
            }
        }

        val dataEvents = mainViewModel.dataEventObservables
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dataEvents.collect { event ->
                    notificationHandler.show(event)
                }
            }
        }

        val syncState = meViewModel.viewState
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The loading view follows the shared sync view model: shown while isSynchronizing
                // is true, hidden otherwise.
                syncState.collect { state ->
                    if (state.body.isSynchronizing) showLoadingView() else hideLoadingView()
                }
            }
        }

        // The activity's signals: the tab bar shown or hidden, a tab chosen by another screen.
        val bottomNavigationEvents = meViewModel.refreshSignal
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // EventCollector is built with the flow and this fragment and then invoked inside
                // the STARTED block, so it restarts on each start.
                EventCollector(bottomNavigationEvents, this@MainContainerFragment)()
            }
        }

        val navigationEvents = mainViewModel.navigationEvents
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each navigation event handles itself against this fragment.
                navigationEvents.collect { event ->
                    event.handle(this@MainContainerFragment)
                }
            }
        }

        // The view model's effects: force update, a measurement or meal from the add sheet, habits, deep links.
        val effectEvents = mainViewModel.effectEvents
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the collectors above, NavigationLaunchCoroutine receives the STARTED state
            // itself rather than being wrapped in repeatOnLifecycle here.
            NavigationLaunchCoroutine(this@MainContainerFragment, Lifecycle.State.STARTED, effectEvents)()
        }

        // The callback is tied to the view lifecycle and answers the open sheet (the sensitive-data
        // hint among them): it is enabled only while one is shown, so other back presses go through
        // the nav host's screens.
        val sheetBackCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, enabled = false) {
            // A back press while the callback is enabled reports false to onSensitiveHintResult.
            mainViewModel.onSensitiveHintResult(false)
        }
        // This collector has no repeatOnLifecycle, so it runs until the view is destroyed and
        // keeps the callback's enabled flag in step with bottomSheetType even while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            mainViewModel.viewState.collect { sheetBackCallback.isEnabled = it.body.bottomSheetType != null }
        }

        // Deferred handling of the deeplink the activity was opened with
        val deeplinkUri = requireActivity().intent.data
        // Routing waits 400 ms on the nav host view; the intent data is cleared first, so a later
        // onViewCreated finds no URI to route again.
        if (deeplinkUri != null) binding.navHostFragment.postDelayed(400L) {
            requireActivity().intent.data = null
            handleDeeplink(deeplinkUri)
        }
    }

    /**
     * Renders one ModalSheet whose visibility follows bottomSheetType; the inner when picks the
     * content for the sheet type, and a dismissal hands the current state back to the view model.
     */
    @Composable
    private fun showDialogState(
        viewState: StateValue<MainContainerViewState>,
        mainContainerViewModel: MainContainerViewModel
    ) {
        val dataEvent = viewState.body.bottomSheetType
        val sheetHeader: @Composable () -> Unit = when (dataEvent) {
            is MainContainerDataEvent.AddMeasurement -> {
                {}
            }

            else -> {
                {}
            }
        }

        // visible is false when bottomSheetType is null.
        ModalSheet(
            visible = dataEvent != null,
            dragHandle = sheetHeader,
            onDismiss = { mainContainerViewModel.onDialogDismissed(viewState) }
        ) {
            // Reads bottomSheetType again with a binding so each branch receives the smart-cast
            // event type.
            when (val sheet = viewState.body.bottomSheetType) {
                is MainContainerDataEvent.AddMeasurement -> {
                    showMeasurementsSheet(sheet, mainContainerViewModel)
                }

                is MainContainerDataEvent.RichNotification -> {
                    showAlertDialog(sheet, mainContainerViewModel, viewState)
                }

                is MainContainerDataEvent.SensitiveData -> {
                    showBottomSheet(sheet, mainContainerViewModel)
                }

                null -> {
                }
            }
        }
    }

    /**
     * Called only from the delayed post in onViewCreated.
     */
    private fun handleDeeplink(uri: Uri) {
        permissionHelper.handleDeeplinkUri(childFragmentManager, uri)
    }


    // <editor-fold desc="Handle routing stuff">

    /**
     * Closes the sheet and opens the editing of the measurements.
     */
    private fun showMeasurementsEdit(mainContainerViewModel: MainContainerViewModel) {
        // The sheet is dismissed in the view model before the navigator opens the editor.
        mainContainerViewModel.onBottomSheetDismissed()
        mainNavigator.openMeasurementsEdit(this)
    }


    /**
     * Reads the rich notification extra, shows it by writing bottomSheetType into the view state,
     * then removes the notification and related extras whether or not one was found.
     */
    internal fun handleNotificationIntent() {
        val intent = requireActivity().intent

        // On API UPSIDE_DOWN_CAKE and later the type-safe overload is used; older versions use the
        // deprecated one with a safe cast, so a parcelable of another type yields null.
        val notificationExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra("richNotificationContent", RichNotification::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("richNotificationContent") as? RichNotification
        }

        notificationExtra?.let { notification ->

            if (notification.heading.isNullOrEmpty() && notification.body.isNullOrEmpty()) {
                // A notification with neither heading nor body is logged and not shown; if either
                // one is present, it is shown.
                val illegalArg =
                    IllegalArgumentException("""Missing required data in the notification payload.""")
                mainViewModel.errorLogger.log(illegalArg)
                return@let
            }

            val mapper = mainViewModel.richNotificationMapper

            // preparing action url
            val actionUrl = notification.action?.url
            // Example: a null or all-space action title becomes the localized OK string; a
            // non-blank title is kept as is.
            val title =
                notification.action?.title?.ifBlank { null }
                    ?: mapper.resourceProvider.getString(R.string.ok)

            // The action URL may be null and is passed unchanged to the card's onClickUrl.
            val richNotification =
                RichNotificationUiModel(
                    notification.imageUrl,
                    notification.heading,
                    notification.body,
                    actionUrl,
                    title
                )

            val event = MainContainerDataEvent.RichNotification(richNotification)

            // Setting bottomSheetType makes showDialogState open the rich notification sheet.
            mainViewModel.viewState.value = mainViewModel.viewState.value.copy(
                data = mainViewModel.viewState.value.body.copy(bottomSheetType = event)
            )
        }

        // clean data
        intent.run {
            // Runs after the let block even when the payload was rejected, so the same
            // notification is not handled again on the next start.
            removeExtra("openGoogleFitDialog")
            removeExtra("richNotificationContent")
            removeExtra("comingFromLogin")
            removeExtra("comingFromOnboarding")
            removeExtra("ThirdPartyMeasurement")
        }
    }


    @Composable
    private fun showAlertDialog(
        dataEvent: MainContainerDataEvent.RichNotification,
        mainContainerViewModel: MainContainerViewModel,
        viewState: StateValue<MainContainerViewState>
    ) {
        val richNotification = dataEvent.richNotification
        // The trailing lambda reports a card click with the current view state; dismissal goes
        // through onDismissRichNotification.
        RichNotificationCard(
            title = richNotification.title,
            message = richNotification.body,
            imageUrl = richNotification.imageUrl,
            buttonText = richNotification.actionTitle,
            onClickUrl = richNotification.actionUrl,
            onDismiss = { mainContainerViewModel.onDismissRichNotification(viewState) }
        ) {
            mainContainerViewModel.onRichNotificationClicked(viewState)
        }
    }

    @Composable
    private fun showBottomSheet(
        dataEvent: MainContainerDataEvent.SensitiveData,
        mainContainerViewModel: MainContainerViewModel
    ) {
        // The selected tab is read at composition time and stored in a copy of the event, so the
        // view-model callbacks learn which tab was active when the hint was shown.
        val event = dataEvent.copy(isHomeTabSelected = isHomeTabSelected())
        InformationDialog(
            message = event.informationBottomSheetData,
            onDismissRequest = { mainContainerViewModel.onSensitiveHintDismissed(event) },
            negativeAction = {},
            positiveAction = {
                mainContainerViewModel.onSensitiveHintConfirmed(event)
            }
        )
    }


    /**
     * Compares the bottom menu's selected item with the home graph id, which works because menu
     * item ids match graph ids.
     */
    private fun isHomeTabSelected(): Boolean {
        return binding.bottomActivityNavigation.activityBottomMenu.selectedItemId == R.id.home_navigation_graph
    }

    // </editor-fold>

    @Composable
    private fun showMeasurementsSheet(
        dataEvent: MainContainerDataEvent.AddMeasurement,
        mainContainerViewModel: MainContainerViewModel
    ) {
        // The edit button dismisses the sheet and opens the measurement editor; item clicks, the
        // goals button and dismissal go straight to the view model.
        GoalReviewSheet(
            items = dataEvent.menuItems,
            showEditButton = dataEvent.showCreateOrModifyGoals,
            editButtonClicked = {
                showMeasurementsEdit(mainContainerViewModel)
            },
            onItemClicked = mainContainerViewModel::addMeasurementsDialogEditClicked,
            onCreateOrModifyGoalsButtonClicked = mainContainerViewModel::onCreateOrModifyGoalsButtonClicked,
            onDismiss = mainContainerViewModel::onBottomSheetDismissed
        )
    }
}
