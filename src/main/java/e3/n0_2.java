package e3;

import com.google.common.collect.ImmutableSet;

/** Guava's RegularImmutableSet, as the Dagger components call it. */
@SuppressWarnings("rawtypes")
public final class n0_2 {
    /** the empty set */
    public static final ImmutableSet r = ImmutableSet.of();

    private n0_2() {
    }
}
