/*
 * Toggles the Member screen's side drawer on click. When the shared static layout state is 0 it
 * opens the left panel; otherwise it closes it.
 */
package net.zenmevan;

import android.view.View;

final class MemberClickListener implements View.OnClickListener{
	final Member activity;

	  MemberClickListener(Member member) {
	    this.activity = member;
	  }
	@Override
	public final void onClick(View v) {
		if(DrawerController.layoutState == 0) {
			activity.slider.openSidePanel(activity.centerPanel, activity.leftPanel, activity.thresholdCenter);
			}else {
			activity.slider.closeSidePanel(activity.leftPanel, activity.centerPanel);
			}
		
	}

}
