/*
 * A zero-argument action whose id picks one navigation step on host. The step either pushes a
 * named route, pops the back stack, or returns a new RouteGraph. Every id except 21 returns Unit.
 */
package app.navigation

import app.functions.ComposeFunction0
import app.routing.RouteGraph
import app.routing.RouteHost
import app.routing.RouteOptions
import app.routing.popBack

import kotlin.jvm.internal.Lambda

import sk.telmevex.deliverytracker.SyncStatusNavigation

class NavigateAction(val host: RouteHost, val id: Int) : Lambda<Any>(0), ComposeFunction0 {
    override fun invoke(): Any {
        // Any id not listed, such as 23 or -1, navigates to sync_status with SyncStatusNavigation
        // options.
        when (id) {
            // OnboardingNavigation removes onboarding from the back stack before the delivery list
            // opens.
            0 -> host.navigate("delivery_list", RouteOptions.build(OnboardingNavigation.instance))
            2 -> host.popBack()
            1 -> host.popBack()
            3 -> host.navigate("delivery_form_next")
            4 -> host.popBack()
            5 -> host.popBack()
            6 -> host.popBack()
            7 -> host.popBack()
            8 -> host.popBack()
            9 -> host.navigate("delivery_form_church")
            10 -> host.navigate("settings")
            11 -> host.popBack()
            12 -> host.popBack()
            13 -> host.popBack()
            14 -> host.navigate("delivery_form_contacts")
            15 -> host.popBack()
            16 -> host.popBack()
            17 -> host.navigate("delivery_form_equipment")
            18 -> host.popBack()
            19 -> host.popBack()
            20 -> host.navigate("delivery_form_media")
            // Id 21 navigates nowhere and hands back a fresh RouteGraph instead of Unit.
            21 -> return RouteGraph()
            22 -> host.popBack()
            else -> host.navigate("sync_status", RouteOptions.build(SyncStatusNavigation.instance))
        }
        return Unit
    }

}
