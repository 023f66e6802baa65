/*
 * Runs member injection for MainActivity once per activity, setting the activity's injected flag
 * before injecting so any later call of a skips the work; injection goes through the activity's
 * component cast to MainActivityInjector.
 */
package sk.telmevex.deliverytracker;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the activity the first time the callback fires.
 */
public final class MainActivityContextInjector implements d.b_2 {
  public final MainActivity activity;

  public MainActivityContextInjector(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(b.m_2 source) {
    if (!activity.injected) {
      activity.injected = true;
      ((MainActivityInjector) activity.generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(activity));
    }
  }
}
