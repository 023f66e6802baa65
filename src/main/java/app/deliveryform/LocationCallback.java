package app.deliveryform;

import android.location.Location;

/** Resumes the waiting continuation with the received location while it is still active. */
public final class LocationCallback implements W0.a_2 {
    public final F3.g_2 continuation;

    public LocationCallback(F3.g_2 cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void accept(Object obj) {
        // A null passes this cast; any value that is not a Location throws ClassCastException.
        Location location = (Location) obj;
        F3.g_2 cancellableContinuation = this.continuation;
        // If w() returns false, the location is dropped silently.
        if (cancellableContinuation.w()) {
            cancellableContinuation.resumeWith(location);
        }
    }
}
