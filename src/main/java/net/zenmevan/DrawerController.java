package net.zenmevan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Static helpers that slide the center panel right to reveal the left panel. layoutState is
 * static, so every screen using these helpers shares one open/closed state.
 */
public final class DrawerController {

    /* Whether the side panel is open (1) or closed (0). */
    public static int layoutState;

    /**
     * Apply a new left margin to the center panel.
     */
    public static void applyLeftMargin(int leftMargin,
            FrameLayout.LayoutParams centerParams, LinearLayout centerLayout) {
        // Reassigning the params is what makes the view lay out again with the new margin.
        centerParams.setMargins(leftMargin,0,0,0);
        centerLayout.setLayoutParams(centerParams);
    }

    /**
     * Open the left side panel at the given width and shift the center panel
     * right by the same amount.
     */
    public static void openSidePanel(LinearLayout centerLayout,
    									RelativeLayout leftPanel, 
            							int sidePanelWidth) {
        FrameLayout.LayoutParams centerParams = 
        		new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        // The margin equals the panel width so the center panel starts where the panel ends; a
        // width of 240 puts its left edge at 240.
        centerParams.setMargins(sidePanelWidth,0,0,0);
        centerLayout.setLayoutParams(centerParams);
        leftPanel.setVisibility(View.VISIBLE);
        leftPanel.setLayoutParams(
                new FrameLayout.LayoutParams(sidePanelWidth,
                		FrameLayout.LayoutParams.FILL_PARENT));
        // The toggle listeners read this to choose between opening and closing.
        layoutState = 1;
    }

    /**
     * Update the left margin so that the position is limited.  Manage the
     * visibility so that it is shown.
     */
    public static void openSidePanelClamped(
    		LinearLayout centerLayout,
            RelativeLayout leftPanel,
    		int nextMargin, 
    		int sidePanelWidth) {
        leftPanel.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams centerParams = 
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                                         FrameLayout.LayoutParams.FILL_PARENT);
        
        // Only the upper bound is clamped: with width 240, a nextMargin of 300 gives 240 and 150
        // stays 150; a negative value is applied as given.
        if (nextMargin > sidePanelWidth)
            centerParams.setMargins(sidePanelWidth,0,0,0);
        else
            centerParams.setMargins(nextMargin,0,0,0);
        
        // Unlike openSidePanel, this leaves layoutState and the panel's own size unchanged.
        centerLayout.setLayoutParams(centerParams);
    }

    /**
     * Close the side panel: hide it and move the center panel back to the
     * left edge.
     */
    public static void closeSidePanel(RelativeLayout leftPanel,
                                         LinearLayout centerLayout) {
        leftPanel.setVisibility(View.GONE);
        FrameLayout.LayoutParams centerParams = 
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                                         FrameLayout.LayoutParams.FILL_PARENT);
        centerParams.setMargins(0,0,0,0);
        centerLayout.setLayoutParams(centerParams);
        // Reset so the next toggle click opens the panel.
        layoutState = 0;
    }
}
