package androidx.lifecycle

// Lifecycle and LifecycleOwner members under the shortened names the app calls them by.

/** LifecycleOwner.lifecycle */
fun LifecycleOwner.f(): Lifecycle = lifecycle

/** Lifecycle.addObserver; the observer may be typed as another of its interfaces. */
fun Lifecycle.a(observer: Any) = addObserver(observer as LifecycleObserver)

/** Lifecycle.removeObserver */
fun Lifecycle.l(observer: LifecycleObserver) = removeObserver(observer)

/** Lifecycle.currentState */
fun Lifecycle.i(): Lifecycle.State = currentState
