/*
 * Wraps an input stream and counts in al the bytes its reads return, so callers can see how much
 * of the stream was consumed.
 */
package com.android.volley.toolbox;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class c extends FilterInputStream {
    int al;

    private c(InputStream stream) {
        super(stream);
        this.al = 0;
    }

    @Override
    public final int read() throws IOException {
        int result = super.read();
        if (result != -1) {
            this.al++;
        }
        return result;
    }

    @Override
    public final int read(byte[] buffer, int offset, int count) throws IOException {
        int result = super.read(buffer, offset, count);
        if (result != -1) {
            // Adds the bytes actually delivered, which may be fewer than count; -1 at end of
            // stream adds nothing.
            this.al += result;
        }
        return result;
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    c(InputStream stream, byte b) {
        this(stream);
    }
}
