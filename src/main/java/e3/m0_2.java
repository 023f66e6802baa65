package e3;

import com.google.common.collect.ImmutableMap;

/** Guava's RegularImmutableMap, as the Dagger components call it. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class m0_2 {
    /** the empty map */
    public static final ImmutableMap o = ImmutableMap.of();

    private m0_2() {
    }

    /** create(n, alternatingKeysAndValues, builder): a map of the first n key/value pairs */
    public static ImmutableMap i(int n, Object[] alternatingKeysAndValues, Object builder) {
        ImmutableMap.Builder map = ImmutableMap.builderWithExpectedSize(n);
        for (int index = 0; index < n; index++) {
            map.put(alternatingKeysAndValues[2 * index], alternatingKeysAndValues[2 * index + 1]);
        }
        return map.buildOrThrow();
    }
}
