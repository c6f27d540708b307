/*
 * Turns an output stream that accepts gzip-compressed bytes into one whose target receives the
 * decompressed bytes. wrap joins a PipedOutputStream to a PipedInputStream and submits a
 * GzipCopyTask to a shared thread pool. The task reads the pipe through a GZIPInputStream and
 * copies the result into the target. Writes to the returned stream go into the pipe. close shuts
 * the pipe's writing end so the task reaches end of stream, then blocks until the task finishes
 * and rethrows its failure. Callers must close the stream, or the pool thread and the target stay
 * held.
 */
package com.efs.sdk.net.interceptor.gzip;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

public final class GzipPipeWriter extends FilterOutputStream {

    /**
     * Shared by every writer; a cached pool creates threads on demand, so each open writer ties up
     * one thread until its task ends.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Completion of this writer's decompressing task; close waits on it before returning.
     */
    private final Future<Void> future;

    // Decompresses everything read from the pipe into the target stream
    public static final class GzipCopyTask implements Callable {

        private final InputStream input;

        private final OutputStream output;

        public GzipCopyTask(InputStream inputStream, OutputStream outputStream) {
            this.input = inputStream;
            this.output = outputStream;
        }

        private Void decompress() throws IOException {
            GZIPInputStream gzipInput = null;
            try {
                gzipInput = new GZIPInputStream(this.input);
                // Runs until the gzip stream signals its end, which only happens after the writer
                // side of the pipe is closed.
                StreamCopier.copy(gzipInput, this.output, new byte[1024]);
                return null;
            } finally {
                // Closing the pipe input, also when the header failed, makes further writes fail
                // instead of waiting for a reader.
                (gzipInput != null ? gzipInput : this.input).close();
                // The task closes the target, so the target is already closed by the time close on
                // the writer returns.
                this.output.close();
            }
        }

        @Override
        public final Object call() throws IOException {
            // Returns null on success; an IOException thrown here becomes the cause of the
            // Future's ExecutionException.
            return decompress();
        }
    }

    private GzipPipeWriter(OutputStream outputStream, Future<Void> future) {
        super(outputStream);
        this.future = future;
    }

    public static GzipPipeWriter wrap(OutputStream outputStream) throws IOException {
        PipedInputStream pipedInputStream = new PipedInputStream();
        PipedOutputStream pipedOutputStream = new PipedOutputStream(pipedInputStream);
        // The task starts at once and blocks reading the pipe until bytes are written or the pipe
        // is closed.
        Future task = executor.submit(new GzipCopyTask(pipedInputStream, outputStream));
        // The filter's underlying stream is the pipe, so every write goes to the decompressing
        // task rather than straight to outputStream.
        return new GzipPipeWriter(pipedOutputStream, task);
    }

    @Override
    public final void close() throws IOException {
        try {
            // Closing the pipe's writing end is what lets the reading task see end of stream and
            // finish.
            super.close();
        } catch (Throwable t) {
            // Still wait for the decompressing task, but report the original failure
            try {
                awaitResult(this.future);
            } catch (IOException unused) {
            }
            throw t;
        }
        // Blocks until decompression ends; a corrupt or truncated gzip body surfaces here as the
        // task's IOException.
        awaitResult(this.future);
    }

    // Waits for the task, ignoring interrupts, and rethrows its failure
    private static <T> T awaitResult(Future<T> future) throws IOException {
        try {
            while (true) {
                try {
                    // An interrupt only restarts the wait, so close never returns before the task
                    // is done; the interrupt status is not restored.
                    return future.get();
                } catch (InterruptedException unused) {
                }
            }
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            ErrorPropagation.throwIfInstance(cause, IOException.class);
            ErrorPropagation.throwIfInstance(cause, Error.class);
            ErrorPropagation.throwIfInstance(cause, RuntimeException.class);
            // Any cause not rethrown by the three checks above, such as a checked exception other
            // than IOException, is wrapped in a RuntimeException.
            throw new RuntimeException(cause);
        }
    }

}
