/*
 * Wraps an int array as a serializable value whose equality, hash and text form depend only on its
 * elements. The array is stored as passed, and size is fixed from its length at construction.
 */
package app.ints;

import a4.c_2;

import java.io.Serializable;

public final class IntArrayValue implements Serializable {

    public static final int FIRST_INDEX;

    public final int[] data;
    public final int size;

    static {
        FIRST_INDEX = 0;
        // The empty instance is created and not kept
        new IntArrayValue(new int[0]);
    }

    public IntArrayValue(int[] data) {
        int size = data.length;

        this.data = data;
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof IntArrayValue)) {
            return false;
        }

        IntArrayValue intArray = (IntArrayValue) obj;

        if (intArray.size != size) {
            return false;
        }

        // The sizes already match, so each index below size is compared once, and the first
        // differing element ends the loop.
        for (int i = 0; i < size; i++) {
            c_2.B(i, size);
            int value1 = data[i];
            c_2.B(i, intArray.size);
            int value2 = intArray.data[i];

            if (value1 != value2) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 1;

        for (int i = 0; i < size; i++) {
            // This uses the same rolling formula as java.util.Arrays.hashCode. For [1, 2] the hash
            // goes 1, then 32, then 31*32+2 = 994, so equal contents give equal hashes.
            hash = 31 * hash + data[i];
        }

        return hash;
    }

    @Override
    public final String toString() {
        int length = size;

        if (length == 0) {
            return "[]";
        }

        // Five characters per element is only an initial capacity; the builder grows if the
        // numbers are longer.
        StringBuilder builder = new StringBuilder(5 * length);
        int[] currentData = data;

        builder.append('[');
        builder.append(currentData[0]);

        for (int i = 1; i < length; i++) {
            builder.append(", ");
            builder.append(currentData[i]);
        }

        builder.append(']');

        return builder.toString();
    }
}
