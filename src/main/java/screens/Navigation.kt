package screens

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import android.net.Uri
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.icons.SyncStatusMessage
import app.model.SyncStatus
import app.navigation.NavigateAction
import app.navigation.RouteAction
import app.deliveryform.ComposableBinder
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel
import app.ui.reports.DeliveryListScreen
import sk.telmevex.deliverytracker.MainActivity
import sk.telmevex.deliverytracker.ui.deliverylist.DeliveryListViewModel
import app.onboarding.ui.OnboardingScreen
import app.ui.compose3.DeliveryDetailScreen
import androidx.compose.runtime.currentComposer
import app.onboarding.ui.OnboardingCollectLambda
import app.screens.SettingsScreen
import app.screens.SyncStatusScreen
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import I.composeWith
import sk.telmevex.deliverytracker.ui.onboarding.OnboardingViewModel

object Navigation {
    /**
     * The app's navigation host. Each route gets its view model from the Hilt graph through its
     * back stack entry; the wizard steps and the delivery detail take the delivery id as the nav
     * argument deliveryId.
     */
    @Composable
    @JvmStatic
    fun AppNavHost(navController: NavHostController, startDestination: String) {
        // The graph keeps the start route of its first composition, as the host recomposed over
        // the graph's own start (SwitchLambda kind 24) does: a login on the onboarding route goes
        // on to the list through its Continue.
        val graphStart = remember(navController) { startDestination }
        // A session that ends (log out) shows onboarding, as a start without one does.
        LaunchedEffect(startDestination) {
            if (startDestination == "onboarding" && navController.currentDestination?.route != "onboarding") {
                navController.navigate("onboarding") { popUpTo(navController.graph.id) { inclusive = true } }
            }
        }
        NavHost(navController, graphStart) {
            composable("onboarding") { entry ->
                val viewModel = hiltViewModel<OnboardingViewModel>(entry)
                // Completing onboarding opens the delivery list and drops onboarding from the
                // back stack.
                LaunchedEffect(viewModel) {
                    OnboardingCollectLambda(viewModel) { NavigateAction(navController, 0)() }()
                }
                OnboardingScreen(viewModel)
            }
            composable("delivery_list") { entry ->
                val viewModel = hiltViewModel<DeliveryListViewModel>(entry)
                val activity = LocalContext.current as MainActivity
                val online by activity.networkMonitor.isOnline.collectAsState()
                val syncStatus by remember(activity) { activity.statusStore.observeSyncState() }
                    .collectAsState(SyncStatus(false, 0, 0, 0, null, null))
                // The sync banner and pending count over the list; its queue link opens the sync status.
                SyncStatusMessage(online, syncStatus, NavigateAction(navController, 23), viewModel::refresh) {
                    DeliveryListScreen(
                        viewModel = viewModel,
                        deliveryEvidencePaths = {},
                        generatePdf = { navController.navigate("settings") },
                        generateCsv = { navController.navigate("sync_status") },
                        deliveryListUiAction = viewModel::refresh,
                        syncState = { route -> navController.navigate(route) },
                        liveRfidAvailable = { deliveryId -> navController.navigate("delivery_detail/${Uri.encode(deliveryId)}") },
                        evidencePreviewProvider = { deliveryId -> RouteAction(navController, deliveryId, 1)() },
                        snackbarHostState = {},
                    )
                }
            }
            composable("settings") { entry -> SettingsScreen(NavigateAction(navController, 2), hiltViewModel(entry)) }
            composable("sync_status") { entry -> SyncStatusScreen(NavigateAction(navController, 2), hiltViewModel(entry)) }
            listOf("church", "contacts", "equipment", "media", "next").forEachIndexed { kind, step ->
                formStep("delivery_form_$step", navController, kind)
            }
            composable(
                "delivery_detail/{deliveryId}",
                arguments = listOf(navArgument("deliveryId") { type = NavType.StringType }),
            ) { entry ->
                // Back pops the detail; each edit button opens its wizard step for this delivery.
                val deliveryId = entry.arguments?.getString("deliveryId")
                DeliveryDetailScreen(
                    NavigateAction(navController, 1), RouteAction(navController, deliveryId, 1), RouteAction(navController, deliveryId, 2),
                    RouteAction(navController, deliveryId, 3), RouteAction(navController, deliveryId, 4), RouteAction(navController, deliveryId, 5),
                    deliveryId, null, currentComposer, 0, 0,
                )
            }
        }
    }

    /** The host recomposed over [navController], whose graph the first composition set up. */
    @JvmStatic
    fun AppNavHost(navController: NavHostController, composer: Composer, changed: Int) =
        composeWith(composer) { AppNavHost(navController, navController.graph.startDestinationRoute!!) }

    /**
     * A wizard step ([kind] as ComposableBinder takes it), for a new delivery and (with /id) for an
     * existing one. The steps of one wizard share the view model of its first step's entry; each
     * step's Continue opens the next, and the last one's Done (after the save) returns to the list.
     */
    private fun NavGraphBuilder.formStep(route: String, navController: NavHostController, kind: Int) {
        val content: @Composable (NavBackStackEntry) -> Unit = { entry ->
            val first = remember(entry) {
                navController.currentBackStack.value.first { it.destination.route?.startsWith("delivery_form_") == true }
            }
            val model = hiltViewModel<DeliveryFormViewModel>(first)
            val deliveryId = entry.arguments?.getString("deliveryId") ?: first.arguments?.getString("deliveryId") ?: ""
            val back = NavigateAction(navController, 1)
            val onBack = { back(); Unit }
            val binder = if (kind == 4) {
                ComposableBinder(deliveryId, onBack, { _: String -> navController.popBackStack("delivery_list", false) }, model, 0)
            } else {
                val next = NavigateAction(navController, listOf(14, 17, 20, 3)[kind])
                ComposableBinder(deliveryId, onBack, { next(); Unit }, model, 0, kind)
            }
            binder(currentComposer, 0)
        }
        composable(route) { entry -> content(entry) }
        composable(
            "$route/{deliveryId}",
            arguments = listOf(navArgument("deliveryId") { type = NavType.StringType }),
        ) { entry -> content(entry) }
    }

    /** The view model of [entry], built by the Hilt graph with the entry's nav arguments. */
    @Composable
    private inline fun <reified T : ViewModel> hiltViewModel(entry: NavBackStackEntry): T {
        val activity = LocalContext.current as ComponentActivity
        return viewModel(entry, factory = HiltViewModelFactory.createInternal(activity, entry.defaultViewModelProviderFactory))
    }
}
