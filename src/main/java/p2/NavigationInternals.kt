@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")

package p2

import I.readPrivate
import I.writePrivate
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder

// NavController, NavDestination and navigate-options members under the shortened names the app
// calls them by.

/** NavDestination.id */
val NavDestination.n: Int get() = id

/** NavDestination.parent */
val NavDestination.j: NavGraph? get() = parent

/** NavController.currentDestination */
fun NavController.g(): NavDestination? = currentDestination

/** The graph set on the controller (null before setGraph). */
val NavController.c: NavGraph? get() = readPrivate(this, "_graph") as NavGraph?

/** The lifecycle owner the controller observes. */
var NavController.o: LifecycleOwner?
    get() = readPrivate(this, "lifecycleOwner") as LifecycleOwner?
    set(value) = writePrivate(this, "lifecycleOwner", value)

/** The observer the controller registers on its lifecycle owner. */
val NavController.s: LifecycleObserver get() = readPrivate(this, "lifecycleObserver") as LifecycleObserver

/** The NavOptions.Builder the options builder fills. */
val NavOptionsBuilder.a: NavOptions.Builder get() = readPrivate(this, "builder") as NavOptions.Builder

/** popUpToId */
var NavOptionsBuilder.d: Int
    get() = popUpToId
    set(value) {
        popUpToId = value
    }

/** Whether popUpTo includes the destination itself. */
var NavOptionsBuilder.f: Boolean
    get() = readPrivate(this, "inclusive") as Boolean
    set(value) = writePrivate(this, "inclusive", value)

/** Whether popUpTo saves the state of the popped destinations. */
var NavOptionsBuilder.g: Boolean
    get() = readPrivate(this, "saveState") as Boolean
    set(value) = writePrivate(this, "saveState", value)

/** The enter animation resource. */
var NavOptions.Builder.e: Int
    get() = readPrivate(this, "enterAnim") as Int
    set(value) {
        setEnterAnim(value)
    }

/** The exit animation resource. */
var NavOptions.Builder.f: Int
    get() = readPrivate(this, "exitAnim") as Int
    set(value) {
        setExitAnim(value)
    }
