package net.zenmevan;

import android.content.Context;

import java.io.File;

public final class ImageFileCache {
    private File cacheDir;
    
    /**
     * Files are stored in a "LazyList" directory on the external storage when
     * it is mounted, otherwise in the application's cache directory.
     */
    public ImageFileCache(Context context){
		// Find the dir to save cached images.
        if (android.os.Environment.getExternalStorageState().equals(
        		android.os.Environment.MEDIA_MOUNTED)) {
            // External storage is used only while mounted; otherwise the app's private cache
            // directory.
            cacheDir = new File(
                    android.os.Environment.getExternalStorageDirectory(),
                    "LazyList");
        } else {
            cacheDir = context.getCacheDir();
        }
        
        // Create it if it doesn't exist already!
        if (!cacheDir.exists()) {
            // If creation fails, later writes to files here throw FileNotFoundException.
            cacheDir.mkdirs();
        }
    }
    
    /**
     * Get the cache file for a URL; its name is the URL's hash code.
     */
    public final File getFile(String url){
        // The same URL always maps to the same file. Two URLs with equal hashes share one file,
        // and a negative hash gives a name such as "-1234".
        String filename = String.valueOf(url.hashCode());
        File f = new File(cacheDir, filename);
        return f;
    }
}
