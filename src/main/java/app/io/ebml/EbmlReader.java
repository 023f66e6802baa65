/*
 * Holds the current element's id, size and start offset, along with a deque and a VarintReader,
 * and reads fixed-width big-endian unsigned integers.
 */
package app.io.ebml;

import app.ui.lambdas.DetailsEditCallback;

import java.util.ArrayDeque;

public final class EbmlReader {
    public DetailsEditCallback dataSource;
    public int elementId;
    public int elementSize;
    public long elementStart;
    public final ArrayDeque masterStack = new ArrayDeque();
    public final byte[] scratch = new byte[8];
    public final VarintReader varintReader = new VarintReader();

    /**
     * Bytes 01 02 give 258. length must not exceed the 8-byte scratch buffer.
     */
    public final long readUnsignedLong(H1.k_2 byteSource, int length) {
        byte[] buffer = this.scratch;
        byteSource.c(buffer, 0, length, false);
        long value = 0;
        for (int index = 0; index < length; index++) {
            value = (value << 8) | (buffer[index] & 255);
        }
        return value;
    }
}
