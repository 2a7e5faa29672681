/*
 * A Runnable posted to the UI thread that shows a loaded bitmap in its view, or the loader's
 * placeholder when loading gave null.
 */
package net.zenmevan;

import android.graphics.Bitmap;

/**
 * Shows a loaded bitmap, or the placeholder, on the UI thread.
 */
final class BitmapDisplayer implements Runnable{
	final ImageLoader loader;

	Bitmap bitmap;
    PhotoToLoad photoToLoad;
    
    public BitmapDisplayer(ImageLoader loader,
    		Bitmap b, PhotoToLoad p){
    	this.loader = loader;
    	
    	bitmap = b; 
    	photoToLoad=p;
    }
    
    public final void run()
    {
        // If the view now belongs to a newer URL, nothing is drawn, so a late download can't
        // overwrite a newer row's image.
        if(loader.isImageViewReused(photoToLoad))
            return;
        if(bitmap!=null)
            photoToLoad.imageView.setImageBitmap(bitmap);
        else
            photoToLoad.imageView.setImageResource(loader.placeholderRes);
    }
}
