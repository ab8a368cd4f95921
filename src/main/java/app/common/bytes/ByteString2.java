/*
 * Wraps a byte array with value equality: the factories copy their input and toByteArray returns a
 * fresh copy, so the held array is never handed out. equals compares length, then each byte, and
 * hashCode computes once and caches the result in a volatile field.
 */
package app.common.bytes;

public final class ByteString2 {
    public static final ByteString2 EMPTY = new ByteString2(new byte[0]);
    private final byte[] data;
    // Cached hash code; 0 means not yet computed.
    private volatile int hash = 0;

    private ByteString2(byte[] bytes) {
        this.data = bytes;
    }

    public static ByteString2 fromBytes(byte[] bytes) {
        return fromBytesRange(bytes, 0, bytes.length);
    }

    /**
     * A negative length throws before any copying, and an offset or length outside bytes makes
     * arraycopy throw.
     */
    public static ByteString2 fromBytesRange(byte[] bytes, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(bytes, offset, copy, 0, length);
        return new ByteString2(copy);
    }

    public int size() {
        return this.data.length;
    }

    public byte[] toByteArray() {
        int length = this.data.length;
        byte[] copy = new byte[length];
        System.arraycopy(this.data, 0, copy, 0, length);
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString2)) {
            return false;
        }
        ByteString2 other = (ByteString2) obj;
        byte[] thisBytes = this.data;
        int length = thisBytes.length;
        byte[] otherBytes = other.data;
        if (length != otherBytes.length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (thisBytes[i] != otherBytes[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = this.hash;
        if (h == 0) {
            byte[] bytes = this.data;
            int length = bytes.length;
            // Seeding with the length gives empty data a raw hash of 0. Bytes {1} give 1*31+1 =
            // 32, and bytes are added as signed values, so 0xFF adds -1.
            h = length;
            for (int i = 0; i < length; i++) {
                h = (h * 31) + bytes[i];
            }
            // 0 marks the cache as empty, so a computed 0 becomes 1; otherwise that hash would be
            // recomputed on every call.
            if (h == 0) {
                h = 1;
            }
            this.hash = h;
        }
        return h;
    }
}
