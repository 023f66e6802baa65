package sk.telmevex.deliverytracker;

/**
 * Holds the owner and observer so that a() can pass this observer on later.
 */
public final class ObserverRegistrationRunnable implements I.E {
  public final androidx.lifecycle.u_2 lifecycleOwner;
  public final StartLifecycleObserver observer;

  public ObserverRegistrationRunnable(androidx.lifecycle.u_2 lifecycleOwner,
      StartLifecycleObserver observer) {
    this.lifecycleOwner = lifecycleOwner;
    this.observer = observer;
  }

  @Override
  public void a() {
    lifecycleOwner.f().l(observer);
  }
}
