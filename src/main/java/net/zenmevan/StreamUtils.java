package net.zenmevan;

import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
   public static void copyStream(InputStream in, OutputStream out) {
      try {
         int br = 1024;
         byte[] buffer = new byte[br];
         int read;
         while ((read = in.read(buffer, 0, br)) != -1) {
            out.write(buffer, 0, read);
         }
      } 
      catch (Exception e) {}
   }
}
