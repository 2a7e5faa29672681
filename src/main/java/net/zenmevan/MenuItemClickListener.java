/*
 * Routes a tap in the Member screen's menu by row id, setting Website.pageTitle to the row's title
 * first. Ids 0 to 6 open the matching screens. Any other id logs out by clearing the saved
 * preferences and the Facebook session, then returns to Main.
 */
package net.zenmevan;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener
  implements AdapterView.OnItemClickListener
{
  final Member member;
  
  MenuItemClickListener(Member member) {

	    this.member = member;
	  }
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    if (id == 0L) {
    	Website.pageTitle = "HOME";
    	new Navigator(member,Home.class);
    }
    else if (id == 1L) {
    	Website.pageTitle = "NEWS UPDATE";
    	member.navigator = new Navigator(member,News.class);	     
    }
    else if (id == 2L) {
    	Website.pageTitle = "SOCIAL MEDIA";
    	member.navigator = new Navigator(member,Social.class);
    }
    else if (id == 3L) {
    	// The magazine PDF address is passed through Navigator's static pendingId, so it must be
    	// set before the Navigator is created.
    	Navigator.pendingId = "http://backend.example/data/ss.pdf";
    	Website.pageTitle = "E MAG";
    	new Navigator(member,Magazine.class);
    }
    else if (id == 4L) {
    	Website.pageTitle = "SHOP";
    	member.navigator = new Navigator(member,Shop.class);
    }
    else if (id == 5L) {
    	Website.pageTitle = "CONTACT";
    	member.navigator = new Navigator(member,Contact.class);
    }
    else if (id == 6L) {
    	Website.pageTitle = "MEMBER";
    	member.navigator = new Navigator(member,Member.class);
    }
    else {
    	  // Every id outside 0 to 6 lands here, not only the Logout row.
    	  member.getSharedPreferences("save", Context.MODE_PRIVATE).edit().clear().commit();
          com.facebook.Session.getActiveSession().closeAndClearTokenInformation();
      	 new Navigator(member,Main.class);
          
      
    }
  }
}
