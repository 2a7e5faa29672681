package net.zenmevan;

import android.view.View;

import java.util.HashMap;

/**
 * Opens the Play screen with the link of the row whose ImageButton was
 * clicked.
 */
final class ArticleLinkListener implements View.OnClickListener {
    private final int position;
    final VideoAdapter adapter;

    ArticleLinkListener(VideoAdapter adapter, int givenPosition) {
    	this.adapter = adapter;
        position = givenPosition;
    }

    /**
     * Grab this button's associated URL.
     */
    public final void onClick(View view) {
        // pendingId must be set before the Navigator is built, since Navigator reads it, keeps
        // this screen open and clears it.
        Navigator.pendingId = (String) ((HashMap) adapter.items.get(position)).get("link");
        new Navigator(adapter.activity, Play.class);
    }
}
