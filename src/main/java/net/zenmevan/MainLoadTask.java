package net.zenmevan;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

public final class MainLoadTask extends AsyncTask
{
  final Main main;
  
    public MainLoadTask(Main paramMain)
  {
    this.main = paramMain;
  }

  @Override
  protected final Object doInBackground(Object... paramArrayOfObject)
  {
    for (int i = 0; i < this.main.imageUrls.length; i++)
    {
      this.main.pageIndex = this.main.fetchContentLength(this.main.imageUrls[i]);
		String url = this.main.imageUrls[i];
		String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
		File file = new File(Environment.getExternalStorageDirectory()+"/solid/"+ fileName);
		boolean notExist = !(file.exists() && this.main.pageIndex == file.length()) ;
    
        	if (notExist) {
        		this.main.dataStorage.downloadFile(this.main.imageUrls[i]);
              }                      
    }
    return null;
 }
 

  @Override
  protected final void onPostExecute(Object paramObject)
  {
	  Void localVoid = (Void) paramObject;
	  this.main.removeDialog(0);
	 new Navigator(this.main,Home.class);
	  super.onPostExecute(localVoid);
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
    this.main.showDialog(0);
  }
}
