/*
 * Click handler on Home that sets the page title to "WEBSITE" and opens the VideoPlayback screen.
 */
package net.zenmevan;

import android.view.View;

import com.qualcomm.QCARSamples.VideoPlayback.VideoPlayback;

final class VideoPlayListener implements View.OnClickListener {
    final Home home;

	VideoPlayListener(Home home) {
		this.home = home;
	}

    @Override
    public final void onClick(View view) {
    	Website.pageTitle = "WEBSITE";
        new Navigator(home, VideoPlayback.class);
    }
}
