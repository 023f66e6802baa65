/*
 * Presents the slice of a shared int array from start (inclusive) to end (exclusive) as a
 * fixed-size List<Integer>, boxing on read and unboxing on write. Every position passed in or
 * returned is relative to start. set writes straight into the underlying array, so all views over
 * that array see the change. subList stays on the same array and shifts both bounds by start.
 */
package app.ints;

import a4.c_2;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList<Integer> implements RandomAccess, Serializable {

    public final int end;
    public final int start;
    public final int[] array;

    /**
     * The constructor checks nothing. Since size() is end - start, callers must keep start no
     * greater than end, with both within the array.
     */
    public IntArrayView(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }


   @Override public final boolean contains(Object o) { return indexOf(o) != -1; }
    @Override public final boolean isEmpty() { return false; }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Lists of any other type fall back to AbstractList.equals, which compares them element by
        // element.
        if (!(obj instanceof IntArrayView)) {
            return super.equals(obj);
        }

        IntArrayView intArrayView = (IntArrayView) obj;
        int length = size();

        if (intArrayView.size() != length) {
            return false;
        }

        // Each view is read through its own offset, so slices at different positions or in
        // different arrays compare equal when their contents match.
        for (int i = 0; i < length; i++) {
            int value1 = array[start + i];
            int value2 = intArrayView.array[intArrayView.start + i];

            if (value1 != value2) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 1;

        // Walks the raw range using the List.hashCode formula. Because an Integer hashes to its
        // own value, the result matches any other List<Integer> holding the same numbers.
        for (int i = start; i < end; i++) {
            hash = 31 * hash + array[i];
        }

        return hash;
    }

    @Override
    public final Integer get(int i) {
        c_2.B(i, size());

        return array[start + i];
    }

    @Override
    public final Integer set(int i, Integer num) {
        c_2.B(i, size());

        int index = start + i;

        int oldValue = array[index];

        // Unboxing happens before the write, so a null element throws and leaves the array
        // unchanged.
        int newValue = num.intValue();

        array[index] = newValue;

        return oldValue;
    }

    @Override
    public final int indexOf(Object obj) {
        // Anything that is not an Integer, including null, cannot match and gives -1.
        if (!(obj instanceof Integer)) {
            return -1;
        }

        int key = ((Integer) obj).intValue();
        // The search runs over absolute indexes and converts a hit back to a relative one. With
        // array [5, 7, 9, 7], start 1 and end 4, indexOf(7) finds index 1 and returns 0.
        int index = start;

        while (true) {
            if (index >= end) {
                index = -1;
                break;
            }

            if (array[index] == key) {
                break;
            }

            index++;
        }

        return index >= 0 ? index - start : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }

        int key = ((Integer) obj).intValue();
        // The scan runs backwards from end - 1 down to start. In the same example, lastIndexOf(7)
        // finds index 3 and returns 2.
        int index = end - 1;

        while (true) {
            if (index < start) {
                index = -1;
                break;
            }

            if (array[index] == key) {
                break;
            }

            index--;
        }

        return index >= 0 ? index - start : -1;
    }

    @Override
    public final List<Integer> subList(int i, int i2) {
        c_2.F(i, i2, size());

        // An empty range yields Collections.emptyList rather than a view, so subList never creates
        // an IntArrayView with start equal to end.
        if (i == i2) {
            return Collections.emptyList();
        }

        return new IntArrayView(array, start + i, start + i2);
    }

    @Override
    public final int size() {
        return end - start;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(5 * size());
        stringBuilder.append('[');

        // Reads array[start] without checking the size, relying on the view holding at least one
        // element.
        stringBuilder.append(this.array[start]);

        for (int i = start + 1; i < this.end; i++) {
            stringBuilder.append(", ");
            stringBuilder.append(array[i]);
        }

        stringBuilder.append(']');

        return stringBuilder.toString();
    }
}
