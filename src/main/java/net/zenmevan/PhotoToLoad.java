/*
 * Pairs a URL with the ImageView it should appear in, for one queued image load.
 */
package net.zenmevan;

import android.widget.ImageView;

final class PhotoToLoad {
	final ImageLoader loader;
	
    public String url;
    public ImageView imageView;
    
    public PhotoToLoad(ImageLoader loader, String u, ImageView i){
        this.loader = loader;
    	
    	url = u; 
        imageView = i;
    }
}
