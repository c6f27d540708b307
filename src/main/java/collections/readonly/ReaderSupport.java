/*
 * Static helpers. submit passes a plugin load request to EventDispatcher, runAndWait always
 * returns false, and findEocd locates a ZIP end record by scanning the tail of the file backwards.
 */
package collections.readonly;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import zip.EocdRecord;

/**
 * Helpers for the identifier readers and the APK readers.
 */
public final class ReaderSupport {

    /**
     * Hands a plugin load request to the ad plugin (the scheduler's loads go this way).
     */
    public static void submit(bridge.ResultListener task) {
        dispatch.EventDispatcher.dispatch(task);
    }

    /**
     * Runs a reader's service request and waits for its connection. The request kinds carry no
     * service intent in this tree, so no vendor service is bound and the answer is false (the
     * reader then reports status 1).
     */
    public static boolean runAndWait(Object request) {
        return false;
    }

    /**
     * The ZIP End of Central Directory record whose comment is at most maxCommentSize bytes long
     * and ends the file, or null. The record's buffer is little endian and starts at its signature.
     */
    public static EocdRecord findEocd(RandomAccessFile raf, int maxCommentSize) throws IOException {
        long length = raf.length();
        if (length < 22) {
            return null;
        }
        // Reading 22 + maxCommentSize bytes, or the whole file if it is shorter, covers every
        // comment length allowed. Example: a 100-byte file with maxCommentSize 65535 is read
        // whole, from offset 0.
        int size = (int) Math.min(length, 22L + maxCommentSize);
        ByteBuffer buf = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        long start = length - size;
        raf.seek(start);
        raf.readFully(buf.array());
        // The scan runs backwards, so the record nearest the end is found first. A match needs the
        // signature and a comment length at offset 20 equal to the bytes after the 22-byte record,
        // so the comment ends exactly at end of file. Example: at i = size - 22 the comment length
        // must be 0.
        for (int i = size - 22; i >= 0; i--) {
            if (buf.getInt(i) == 0x06054b50 && (buf.getShort(i + 20) & 0xffff) == size - 22 - i) {
                // slice() makes position 0 the signature, and the order is set again because a
                // slice starts big endian.
                ByteBuffer record = ByteBuffer.wrap(buf.array(), i, size - i).slice().order(ByteOrder.LITTLE_ENDIAN);
                return new EocdRecord(start + i, record);
            }
        }
        return null;
    }
}
