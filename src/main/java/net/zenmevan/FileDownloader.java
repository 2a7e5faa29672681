/*
 * Downloads a URL synchronously into the solid folder on external storage, naming the file after
 * the URL's last path segment. A malformed URL or an I/O error is only printed.
 */
package net.zenmevan;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public final class FileDownloader {
	public static void downloadFile(String fileUrl) {
		try {
			URL url = new URL(fileUrl);
			try {
				URLConnection conn = url.openConnection();
				conn.connect();

				conn.getContentLength();

				// download the file
				InputStream input = new BufferedInputStream(url.openStream());
				// The file name is everything after the last slash, e.g. ".../data/ss.pdf" gives
				// "ss.pdf"; a URL ending in "/" gives an empty name.
				String fileoutput = fileUrl.substring(fileUrl.lastIndexOf('/') + 1, fileUrl.length());
				OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/solid/" + fileoutput);

				byte data[] = new byte[1024];

				int count;
				// read returns -1 at end of stream, and only the count bytes actually read are
				// written from the 1024-byte buffer.
				while ((count = input.read(data)) != -1) {
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();

				System.out.println("Download " + fileoutput + " Complete");
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
