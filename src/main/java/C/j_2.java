package C;

import com.google.common.collect.ImmutableMap;

/** Guava's ImmutableMap.Builder created with an expected size; l is put, c is build. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class j_2 {
    private final ImmutableMap.Builder builder;

    public j_2(int expectedSize) {
        builder = ImmutableMap.builderWithExpectedSize(expectedSize);
    }

    public j_2 l(Object key, Object value) {
        builder.put(key, value);
        return this;
    }

    public ImmutableMap c() {
        return builder.buildOrThrow();
    }
}
