/*
 * Holds a lifecycle owner and an observer fixed at construction; calling a detaches that observer
 * from the owner's current lifecycle, and never adds it.
 */
package sk.telmevex.deliverytracker;

public final class ObserverRegistrationRunnable implements I.E {
  public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
  public final StartLifecycleObserver observer;

  public ObserverRegistrationRunnable(androidx.lifecycle.LifecycleOwner lifecycleOwner,
      StartLifecycleObserver observer) {
    this.lifecycleOwner = lifecycleOwner;
    this.observer = observer;
  }

  @Override
  public void a() {
    lifecycleOwner.getLifecycle().removeObserver(observer);
  }
}
