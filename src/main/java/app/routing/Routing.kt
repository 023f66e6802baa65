package app.routing

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.functions.ComposeFunction1

// androidx.navigation under the names the app's navigation lambdas use.

typealias RouteHost = NavController

typealias NavigationOptions = NavOptionsBuilder

/** What NavigateAction id 21 builds; nothing creates that id. */
typealias RouteGraph = NavOptionsBuilder

/** popBackStack() */
fun NavController.popBack(): Boolean = popBackStack()

object RouteOptions {
    /** navOptions { options(this) } */
    @JvmStatic
    fun build(options: ComposeFunction1): NavOptions = navOptions { options(this) }
}
