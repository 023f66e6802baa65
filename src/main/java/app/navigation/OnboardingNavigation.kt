package app.navigation

import app.functions.ComposeFunction1
import app.routing.NavigationOptions
import app.text.TextChecks

import kotlin.jvm.internal.Lambda

class OnboardingNavigation(arity: Int) : Lambda<Any>(arity), ComposeFunction1 {





    override fun invoke(p0: Any?): Any {
        p0 as NavigationOptions
        // The literal route is non-blank, so this never throws.
        if (TextChecks.isBlank("onboarding")) {
            throw IllegalArgumentException("Cannot pop up to an empty route")
        }
        // Pops back to and including onboarding without saving its state, so it leaves the back
        // stack.
        p0.popUpToRoute = "onboarding"
        p0.popUpToId = -1
        p0.popUpToInclusive = true
        p0.saveState = false
        p0.launchSingleTop = true
        return Unit
    }

    companion object {
        @JvmField
        val instance = OnboardingNavigation(1)
    }
}
