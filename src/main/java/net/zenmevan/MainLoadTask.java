/*
 * Downloads each image in Main's imageUrls that is missing from the solid folder or whose size
 * differs from the server's reported length, then moves from Main to Home. While it runs, dialog 0
 * stays on screen.
 */
package net.zenmevan;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

public final class MainLoadTask extends AsyncTask
{
  final Main main;
  
    public MainLoadTask(Main main)
  {
    this.main = main;
  }

  @Override
  protected final Object doInBackground(Object... params)
  {
    for (int i = 0; i < this.main.imageUrls.length; i++)
    {
      // The reported length is kept in a field of Main. A server length of 5000 against a
      // 4000-byte local file starts a download, and equal sizes skip it.
      this.main.contentLength = Main.fetchContentLength(this.main.imageUrls[i]);
		String url = this.main.imageUrls[i];
		// The local name is the part after the last slash, so .../img/a.png is stored as
		// solid/a.png.
		String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
		File file = new File(Environment.getExternalStorageDirectory()+"/solid/"+ fileName);
		boolean needsDownload = !(file.exists() && this.main.contentLength == file.length()) ;
    
        	if (needsDownload) {
        		this.main.dataStorage.downloadFile(this.main.imageUrls[i]);
              }                      
    }
    return null;
 }
 

  @Override
  protected final void onPostExecute(Object result)
  {
	  this.main.removeDialog(0);
	 new Navigator(this.main,Home.class);
	  super.onPostExecute(result);
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
    this.main.showDialog(0);
  }
}
