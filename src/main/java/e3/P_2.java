package e3;

import com.google.common.collect.ImmutableSet;

import java.util.Arrays;

/** Guava's ImmutableSet, as the Dagger components call it. */
@SuppressWarnings("rawtypes")
public final class P_2 {
    private P_2() {
    }

    /** construct(n, elements): a set of the first n elements */
    public static ImmutableSet o(int n, Object... elements) {
        return ImmutableSet.copyOf(Arrays.asList(elements).subList(0, n));
    }
}
