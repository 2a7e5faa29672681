package net.zenmevan;

import android.graphics.Bitmap;

/**
 * Loads one queued image in the background, caches it in memory and hands
 * it to the UI thread for display.
 */
final class PhotosLoader implements Runnable {
	final ImageLoader loader;
	
    PhotoToLoad photo;
    
    PhotosLoader(ImageLoader loader, PhotoToLoad photo){
    	this.loader = loader;
        this.photo = photo;
    }
    
    public final void run() {
        try{
            // Skips the download when the view already wants another URL.
            if(loader.isImageViewReused(photo)) return;
            
            Bitmap bmp = loader.getBitmap(photo.url);
            // Cached before the second check, so later requests for this URL can reuse the result
            // even if this view moved on.
            loader.memoryCache.put(photo.url, bmp);
            
            // Rechecked because the view may be rebound while the download runs.
            if(loader.isImageViewReused(photo)) return;
            
            BitmapDisplayer bd = 
            	new BitmapDisplayer(loader, bmp, photo);
            
            // The displayer is queued on the UI thread.
            loader.handler.post(bd);
        } catch(Throwable e){
        	e.printStackTrace();
        }
    }
}
