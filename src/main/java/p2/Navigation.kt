package p2

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

// androidx.navigation under the shortened names the app calls it by.

typealias A_2 = NavController
typealias k_2 = NavBackStackEntry
typealias v_2 = NavDestination
typealias x_2 = NavGraph
typealias E = NavOptionsBuilder

/** NavDestination and NavGraph companion members. */
object g_2 {
    /** NavDestination.hierarchy */
    @JvmStatic
    fun c(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy

    /** NavGraph.findStartDestination */
    @JvmStatic
    fun a(graph: NavGraph): NavDestination = graph.findStartDestination()
}
