/*
 * Feeds bytes through GzipPipeWriter.wrap into a recording stream. Gzip data arrives decompressed,
 * and the target is closed along with the writer. Data that is not gzip makes close throw
 * IOException and still closes the target.
 */
package com.efs.sdk.net.interceptor.gzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class GzipPipeWriterTest {
    /** The target stream, recording whether it was closed. */
    static class Target extends ByteArrayOutputStream {
        boolean closed;

        @Override
        public void close() {
            // Only records the call; the ByteArrayOutputStream contents stay readable afterwards.
            closed = true;
        }
    }

    @Test
    public void gzipIsWrittenOutDecompressedAndOtherDataFailsWithTheTargetClosed() throws Exception {
        ByteArrayOutputStream gzip = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gzip)) {
            out.write("hello".getBytes());
        }
        Target target = new Target();
        OutputStream writer = GzipPipeWriter.wrap(target);
        writer.write(gzip.toByteArray());
        writer.close();
        assertEquals("hello true", target + " " + target.closed);

        Target other = new Target();
        OutputStream plain = GzipPipeWriter.wrap(other);
        plain.write("plain text".getBytes());
        // The failure surfaces on close, not on write.
        assertThrows(IOException.class, plain::close);
        assertEquals(true, other.closed);
    }
}
