/*
 * Shared options builder that pops back through the onboarding route, removing that entry too
 * without saving its state.
 */
package app.navigation

import app.functions.ComposeFunction1
import app.routing.NavigationOptions

import kotlin.jvm.internal.Lambda

class OnboardingNavigation(arity: Int) : Lambda<Any>(arity), ComposeFunction1 {





    override fun invoke(p0: Any?): Any {
        p0 as NavigationOptions
        p0.popUpTo("onboarding") {
            inclusive = true
            saveState = false
        }
        // Single-top keeps a second copy of the destination from being stacked when it is already
        // on top.
        p0.launchSingleTop = true
        return Unit
    }

    companion object {
        @JvmField
        val instance = OnboardingNavigation(1)
    }
}
