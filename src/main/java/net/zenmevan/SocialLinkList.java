/*
 * Builds the fixed list of social link rows, each a map with "Id", "Name" and "Pic" keys, in the
 * order website, Facebook, Twitter, Instagram, YouTube.
 */
package net.zenmevan;

import java.util.ArrayList;
import java.util.HashMap;

public final class SocialLinkList {

   /**
    * Each call builds a new list and new maps. The stored Id strings run 4 to 8 and are separate
    * from the ids 0 to 4 that SocialLinksClickListener compares.
    */
   public static ArrayList<HashMap<String, String>> getSocialLinks() {
      ArrayList<HashMap<String, String>> list = new ArrayList();
      
      HashMap<String, String> map = new HashMap();
      map.put("Id", "4");
      map.put("Name", "WEBSITE");
      map.put("Pic", "icon_web");
      list.add(map);
      map = new HashMap();
      map.put("Id", "5");
      map.put("Name", "FACEBOOK");
      map.put("Pic", "icon_facebook");
      list.add(map);
      map = new HashMap();
      map.put("Id", "6");
      map.put("Name", "TWITTER");
      map.put("Pic", "icon_twit");
      list.add(map);
      map = new HashMap();
      map.put("Id", "7");
      map.put("Name", "INSTAGAM");
      map.put("Pic", "icon_inst");
      list.add(map);
      map = new HashMap();
      map.put("Id", "8");
      map.put("Name", "YOUTUBE");
      map.put("Pic", "icon_youtube");
      list.add(map);
      return list;
   }
}
