package p2

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

// androidx.navigation under the shortened names the app calls it by.

/** NavDestination and NavGraph companion members. */
object g_2 {
    /** NavDestination.hierarchy */
    @JvmStatic
    fun c(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy

    /** NavGraph.findStartDestination */
    @JvmStatic
    fun a(graph: NavGraph): NavDestination = graph.findStartDestination()
}
