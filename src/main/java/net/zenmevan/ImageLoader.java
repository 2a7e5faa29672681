package net.zenmevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads row images from the memory cache, then the file cache, then the network. Work runs on a
 * pool of 5 threads; results come back through handler.
 */
public final class ImageLoader {
    MemoryCache memoryCache = new MemoryCache();
    ImageFileCache fileCache;
    /**
     * Maps each view to the URL it last asked for. Weak keys let views be collected, and the map
     * is synchronized because worker threads read it.
     */
    private Map imageViews = 
    	Collections.synchronizedMap(new WeakHashMap());
    ExecutorService executor; 
    /**
     * ImageLoader constructor.
     * 
     * @param context Context used to find the file cache directory.
     */
    public ImageLoader(Context context){
        fileCache = new ImageFileCache(context);
        // At most 5 loads run at once; further requests wait in the queue.
        executor = Executors.newFixedThreadPool(5);
    }

    final int placeholderRes = R.drawable.ic_launcher;
    
    /**
     * The function calls that are responsible for showing the placeholder
     * image on a temporary basis until the downloads are complete.
     */
    public final void displayImage(
    		String url, ImageView imageView) {
        // Recorded before any lookup so a load still running for an older URL sees the mismatch
        // and is dropped.
        imageViews.put(imageView, url);
        
        Bitmap bitmap = memoryCache.get(url);
        
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            queuePhoto(url, imageView);
            // Show the download placeholder until the bitmap is downloaded.
            imageView.setImageResource(placeholderRes);
        }
    }

    /**
     * Put this new item in queue for processing.
     * 
     * @param url url to media file.
     * @param imageView view item to display the media. 
     */
    private void queuePhoto(String url, ImageView imageView) {
        PhotoToLoad p = new PhotoToLoad(this, url, imageView);
        executor.submit(new PhotosLoader(this, p));
    }
    
    /**
     * Decode the given file into a bitmap at full size.
     *
     * @param f file of media to read into bitmap.
     *
     * @return the bitmap, or null when the file can't be read.
     */   
    private static Bitmap decodeFile(File f){
        try {
            // Decode image size.
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This first pass reads only the dimensions and allocates no pixels.
            o.inJustDecodeBounds = true;
            
            FileInputStream stream1 = new FileInputStream(f);
            
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();
            
            // inSampleSize 1 decodes every pixel; a 2000x1500 image takes 12 MB at 4 bytes per
            // pixel.
            int scale = 1;
            
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream stream2 = new FileInputStream(f);
            Bitmap result = 
            	BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
            
            return result;
        } catch (FileNotFoundException e) {
            // Not cached yet.
        } catch (IOException e) {
			e.printStackTrace();
		}
        
        // Null when the file is missing or unreadable; decodeStream also returns null for data
        // that isn't an image.
        return null;
    }

    /**
     * Get the bitmap from media in the file cache that fits this file/URL combination.
     * If the file cache doesn't already have this bitmap then fetch it from the Web.
     */
    Bitmap getBitmap(String url) {
        File file = fileCache.getFile(url);
        
        // Try to use the file cache.
        Bitmap bitmap = decodeFile(file);
        // A cached file that fails to decode falls through and is downloaded again over it.
        if (bitmap != null) return bitmap;
        
        // Doesn't exist in file cache.  Download a copy from the Web and store
        // it locally.
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection conn = 
            	(HttpURLConnection)imageUrl.openConnection();
            // Each limit is 30000 ms: one for connecting, one for each read.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            InputStream is = conn.getInputStream();
            // The body goes to the cache file first, so the bitmap is decoded from disk exactly as
            // on a cache hit.
            OutputStream os = new FileOutputStream(file);
            StreamUtils.copyStream(is, os);
            os.close();
            conn.disconnect();
            return decodeFile(file);
        } catch (Throwable ex){
           ex.printStackTrace();
           if(ex instanceof OutOfMemoryError)
               memoryCache.clear();
           return null;
        }
    }

    /**
     * Tells whether the view has since been given another URL, so the loaded
     * bitmap no longer belongs to it.
     */
    final boolean isImageViewReused(PhotoToLoad photoToLoad){
        String tag = (String) imageViews.get(photoToLoad.imageView);
        // A view with no entry also counts as reused, so its result is dropped.
        if(tag == null || !tag.equals(photoToLoad.url)) return true;
        return false;
    }
    
    /**
     * Binds to the looper of the thread that builds the loader; build it on the UI thread so
     * posted displayers run there.
     */
    Handler handler = new Handler();
}
