package com.android.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.VolleyLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

// Header of a disk cache entry.
final class b {
   // cache key
   public String b;
   // etag, null when absent
   public String c;
   // size of the entry data in bytes
   public long a;
   // server date
   public long d;
   // ttl
   public long e;
   // soft ttl
   public long f;
   // response headers
   public Map g;

   private b() {
   }

   /**
    * Only the length of entry.data is kept; the data bytes themselves are not part of the header.
    */
   public b(String key, Cache.Entry entry) {
      this.b = key;
      this.a = (long)entry.data.length;
      this.c = entry.etag;
      this.d = entry.serverDate;
      this.e = entry.ttl;
      this.f = entry.softTtl;
      this.g = entry.responseHeaders;
   }

   // Reads a header; the stream must start with the cache magic number.
   public static b a(InputStream stream) throws IOException {
      b header = new b();
      // A stream that does not begin with the magic value is rejected before any field is read.
      if(DiskBasedCache.a(stream) != 538051844) {
         throw new IOException();
      } else {
         // Fields are read in the same order that a(OutputStream) writes them. Changing the order
         // on one side only breaks every stored header.
         header.b = DiskBasedCache.c(stream);
         header.c = DiskBasedCache.c(stream);
         // An empty etag on disk stands for null, which mirrors the write side.
         if(header.c.equals("")) {
            header.c = null;
         }

         header.d = DiskBasedCache.b(stream);
         header.e = DiskBasedCache.b(stream);
         header.f = DiskBasedCache.b(stream);
         header.g = DiskBasedCache.d(stream);
         return header;
      }
   }

   // Writes the header; returns false when writing fails.
   public final boolean a(OutputStream stream) {
      try {
         // The magic value is written first so that a(InputStream) can reject data that does not
         // start with it.
         DiskBasedCache.a(stream, 538051844);
         DiskBasedCache.a(stream, this.b);
         String etag = this.c;
         // A null etag is stored as an empty string, and the read side turns it back into null.
         if(etag == null) {
            etag = "";
         }

         DiskBasedCache.a(stream, etag);
         DiskBasedCache.a(stream, this.d);
         DiskBasedCache.a(stream, this.e);
         DiskBasedCache.a(stream, this.f);
         DiskBasedCache.a(this.g, stream);
         stream.flush();
         return true;
      } catch (IOException ex) {
         VolleyLog.d("%s", new Object[]{ex.toString()});
         return false;
      }
   }
}
