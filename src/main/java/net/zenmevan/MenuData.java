/*
 * Builds side-menu entries as lists of maps with "Id", "Name" and "Pic" keys. ColumnAdapter reads
 * Name for the highlight and Pic for the icon file. Each call builds a new list.
 */
package net.zenmevan;

import java.util.ArrayList;
import java.util.HashMap;

public final class MenuData {
	/**
	 * Eight entries with ids 1 to 8. Their order matches the position checks in
	 * MenuItemClickListener, where positions 0 to 6 open screens and position 7, Logout, falls to
	 * the final branch, so reordering changes where each row leads.
	 */
	public static ArrayList createMenuItems() {
		ArrayList items = new ArrayList();
		HashMap<String, String> map;
	
		map = new HashMap<String, String>();
		map.put("Id", "1");
		map.put("Name", "HOME");
		map.put("Pic", "icon_home");
		items.add(map);
		
		map = new HashMap<String, String>();
		map.put("Id", "2");
		map.put("Name", "NEWS UPDATE");
		map.put("Pic", "icon_new");
		items.add(map);
		
		map = new HashMap<String, String>();
		map.put("Id", "3");
		map.put("Name", "SOCIAL MEDIA");
		map.put("Pic", "icon_social");
		items.add(map);
		
		map = new HashMap<String, String>();
		map.put("Id", "4");
		map.put("Name", "E MAG");
		map.put("Pic", "icon_emagazine");
		items.add(map);
		
		map = new HashMap<String, String>();
		map.put("Id", "5");
		map.put("Name", "SHOP");
		map.put("Pic", "icon_shop");
		items.add(map);
		
		map = new HashMap<String, String>();
		map.put("Id", "6");
		map.put("Name", "CONTACT");
		map.put("Pic", "icon_contact");
		items.add(map);
		
		map = new HashMap<String, String>();
		map.put("Id", "7");
		map.put("Name", "MEMBER");
		map.put("Pic", "icon_member");
		items.add(map);
		
		map = new HashMap<String, String>();
		map.put("Id", "8");
		map.put("Name", "Logout");
		map.put("Pic", "icon_logout");
		items.add(map);
		

		return items;
	}

	// The menu of the video screens, with the AR and VIDEO rows their listeners name
	public static ArrayList createVideoMenuItems() {
		// The two arrays are paired by index, so they must keep the same length and order. Ids
		// start at 1, so index 3 becomes Id "4", Name "AR" and Pic "icon_ar".
		String[] names = { "HOME", "NEWS UPDATE", "SOCIAL MEDIA", "AR", "VIDEO", "SHOP", "CONTACT", "MEMBER", "Logout" };
		String[] pics = { "icon_home", "icon_new", "icon_social", "icon_ar", "icon_video", "icon_shop", "icon_contact", "icon_member", "icon_logout" };
		ArrayList items = new ArrayList();
		for (int i = 0; i < names.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("Id", String.valueOf(i + 1));
			map.put("Name", names[i]);
			map.put("Pic", pics[i]);
			items.add(map);
		}
		return items;
	}
}
