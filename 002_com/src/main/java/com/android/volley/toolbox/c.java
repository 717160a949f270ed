package com.android.volley.toolbox;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Input stream that counts the bytes read through it.
final class c extends FilterInputStream {
   // number of bytes read so far
   int a = 0;

   private c(InputStream stream) {
      super(stream);
   }

   /**
    * The byte parameter only selects this constructor; its value is ignored.
    */
   c(InputStream stream, byte unused) {
      this(stream);
   }

   @Override
   public final int read() throws IOException {
      int result = super.read();
      // A result of -1 marks the end of the stream and is not counted.
      if(result != -1) {
         ++this.a;
      }

      return result;
   }

   @Override
   public final int read(byte[] buffer, int offset, int count) throws IOException {
      int read = super.read(buffer, offset, count);
      // -1 marks the end of the stream and must not lower the count. A read of 0 bytes adds
      // nothing.
      if(read != -1) {
         this.a = read + this.a;
      }

      return read;
   }
}
