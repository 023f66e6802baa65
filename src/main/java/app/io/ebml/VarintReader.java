/*
 * Reads variable-length integers of 1 to 8 bytes, where the highest set bit of the first byte
 * gives the byte count. readVarint reads that byte and sizes the value with findLengthMask, then
 * reads the remaining bytes and decodes them with decodeVarint.
 */
package app.io.ebml;

public final class VarintReader {
    public static final long[] lengthMasks = {128, 64, 32, 16, 8, 4, 2, 1};
    public int parsedLength;
    public int lengthBytes;
    public final byte[] scratch = new byte[8];

    public static long decodeVarint(int length, boolean removeMask, byte[] bytes) {
        long value = bytes[0] & 255;
        if (removeMask) {
            // Clears the marker bit: length 2 with bytes 40 05 gives 5, or 16389 if the bit is
            // kept.
            value &= ~lengthMasks[length - 1];
        }
        for (int index = 1; index < length; index++) {
            value = (value << 8) | (bytes[index] & 255);
        }
        return value;
    }

    /**
     * Returns the 1-based position of the highest set bit: 0x40 gives 2, and zero gives -1.
     */
    public static int findLengthMask(int firstByte) {
        for (int index = 0; index < 8; index++) {
            if ((lengthMasks[index] & firstByte) != 0) {
                return index + 1;
            }
        }
        return -1;
    }

    /** Returns -1 when the input ended before the first byte, -2 when the varint is longer than allowed. */
    public final long readVarint(H1.k_2 byteSource, boolean allowEndOfInput, boolean removeMask, int maximumLength) {
        int state = this.parsedLength;
        byte[] buffer = this.scratch;
        if (state == 0) {
            if (!byteSource.c(buffer, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            if ((this.lengthBytes = findLengthMask(buffer[0] & 255)) == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.parsedLength = 1;
        }
        int length = this.lengthBytes;
        if (length > maximumLength) {
            this.parsedLength = 0;
            return -2L;
        }
        if (length != 1) {
            byteSource.c(buffer, 1, length - 1, false);
        }
        // This is cleared only after the remaining bytes were read, so if that read throws, the
        // next call reuses the first byte already in scratch.
        this.parsedLength = 0;
        return decodeVarint(this.lengthBytes, removeMask, buffer);
    }
}
