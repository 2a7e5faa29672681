/*
 * Copies one stream into another in 1024-byte chunks until read returns -1. An exception stops the
 * copy silently, and neither stream is closed.
 */
package net.zenmevan;

import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
   public static void copyStream(InputStream in, OutputStream out) {
      try {
         int bufferSize = 1024;
         byte[] buffer = new byte[bufferSize];
         int read;
         while ((read = in.read(buffer, 0, bufferSize)) != -1) {
            out.write(buffer, 0, read);
         }
      } 
      catch (Exception e) {}
   }
}
