/*
 * Turns gzip data written by the caller into plain bytes on another stream. create links a pipe,
 * submits a decode task that reads the pipe's input end to a shared cached pool, and returns a
 * wrapper around the pipe's writing end. Writes enter the pipe while the task inflates them. close
 * ends the pipe, then blocks until the task finishes and raises any decode error.
 */
package app.sandbox.api;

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

import lombok.SneakyThrows;

/**
 * Gzip data written to this stream is decompressed on a pool thread into the stream given to {@link #create}.
 */
public class GzipPipeOutputStream extends FilterOutputStream
{
    /**
     * Future of the decode task; close waits on it.
     */
    public final Future<Void> writeTask;
    public static final ExecutorService executor = Executors.newCachedThreadPool();


    public GzipPipeOutputStream(OutputStream out, Future<Void> future) {
        super(out);
        writeTask = future;
    }

    public static class GzipDecodeTask implements Callable<Object> {

        public final InputStream input;
        public final OutputStream output;


        public GzipDecodeTask(InputStream inputStream,OutputStream outputStream) {
            input = inputStream;
            output = outputStream;
        }

        @Override
        public Object call() throws IOException {
            GZIPInputStream gz = null;
            byte[] buf = new byte[1024];
            int len;
            try {
                gz = new GZIPInputStream(input);
                while ((len=gz.read(buf)) != -1) {
                    output.write(buf, 0, len);
                }
            } finally {
                if (gz != null)
                    gz.close();
                else
                    input.close();
                output.close();
            }
            return null;
        }
    }

    @Override
    @SneakyThrows
    public void close()
    {
        boolean write_ok = false;
        try {
            super.close();
            write_ok = true;
        }
        finally {
            // wait for the decoding task, ignoring interrupts
            boolean notdone = true;
            while (notdone) {
                try {
                    writeTask.get();
                    notdone = false;
                } catch (InterruptedException ie) {
                    notdone = true;
                } catch (ExecutionException ee) {
                    // A decode error is rethrown only when the pipe closed normally. Otherwise the
                    // loop stops and the exception from super.close keeps propagating.
                    if (write_ok)
                        throw new IOException(ee.getCause());
                    break;
                }
            }
        }
    }

    /**
     * The task starts at once and waits on the empty pipe; it reaches end of input only after the
     * returned stream is closed.
     */
    public static GzipPipeOutputStream create(OutputStream out) throws IOException
    {
        PipedInputStream pin = new PipedInputStream();
        PipedOutputStream pout = new PipedOutputStream(pin);
        Future wtask = executor.submit(new GzipDecodeTask(pin,out));
        return new GzipPipeOutputStream(pout, wtask);
    }
}
