/*
 * Copies a stream to its end through a buffer the caller supplies, so one buffer can be reused
 * across copies.
 */
package com.efs.sdk.net.interceptor.gzip;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream copying for GzipPipeWriter.
 */
final class StreamCopier {

    /** Copies everything from in to out through buffer; returns the number of bytes copied. */
    static long copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        long total = 0;
        // total is a long, so counts past 2 GB do not overflow.
        for (int n; (n = in.read(buffer)) != -1; total += n) {
            out.write(buffer, 0, n);
        }
        return total;
    }
}
