package sk.telmevex.deliverytracker

import app.functions.ComposeFunction1
import app.routing.NavigationOptions

import kotlin.jvm.internal.Lambda

class SyncStatusNavigation(arity: Int) : Lambda<Any>(arity), ComposeFunction1 {
    /**
     * Opening sync status while it is already on top does not stack a second copy.
     */
    override fun invoke(p0: Any?): Any {
        p0 as NavigationOptions
        p0.launchSingleTop = true
        return Unit
    }

    companion object {
        @JvmField
        val instance = SyncStatusNavigation(1)
    }
}
