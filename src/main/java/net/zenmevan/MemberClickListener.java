package net.zenmevan;

import android.view.View;

final class MemberClickListener implements View.OnClickListener{
	final Member activity;

	  MemberClickListener(Member member) {
	    this.activity = member;
	  }
	@Override
	public final void onClick(View v) {
		if(DrawerController.state == 0) {
			activity.slider.slide(activity.centerPanel, activity.leftPanel, activity.thresholdCenter);
			}else {
			activity.slider.slide(activity.leftPanel, activity.centerPanel);
			}
		
	}

}
