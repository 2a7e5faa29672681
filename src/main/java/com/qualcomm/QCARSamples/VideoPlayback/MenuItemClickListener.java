/*
 * Routes taps on the side menu list to other screens, choosing by the row id the adapter reports.
 * Ids 0, 1, 2, 4, 5, 6 and 7 each start the activity named appPackage plus Home, News, Social,
 * Video, Shop, Contact or Member; id 3 does nothing; every other id starts Main and also wipes the
 * "save" preferences. Each navigating branch runs the same steps in the same order: build the
 * intent, start it, hint a garbage collection, cancel both background tasks, finish this activity,
 * set the transition animations, then unload the current target's video player.
 */
package com.qualcomm.QCARSamples.VideoPlayback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

// The listener for the menu list
final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	// The parent activity
    final VideoPlayback playback;

    /**
     * Keeps the activity every branch reads and changes; with a null activity any click other than
     * id 3 throws.
     */
    MenuItemClickListener(VideoPlayback playback) {
        this.playback = playback;
    }

    // Called when a menu item is selected
    public final void onItemClick(AdapterView<?> parent, View v, int position,
        long id) {
    	// Branches compare the row id, not the position, so the destination follows the id the
    	// adapter gives each row.
    	if (id == 0) {
    		// Go to the home screen
    		playback.nextIntent = new Intent()
            .setClassName(playback.appPackage, playback.appPackage + ".Home");
	        // The two flags are distinct single bits, so adding them equals OR-ing them; CLEAR_TOP
	        // closes activities above an existing instance of the target, NO_ANIMATION suppresses
	        // the launch animation.
	        playback.nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
	        	+ Intent.FLAG_ACTIVITY_NO_ANIMATION);
	        // startActivity only queues the launch, so the steps after it still run in this
	        // activity.
	        playback.startActivity(playback.nextIntent);
	        // System.gc is only a request to the runtime; nothing below depends on it having run.
	        System.gc();
	        // cancel(true) marks each task cancelled and interrupts its thread if it is running; a
	        // task that already finished is unaffected.
	        playback.primaryTask.cancel(true);
	        playback.secondaryTask.cancel(true);
	        // finish does not return from this method, so the remaining calls still run on the
	        // finishing activity.
	        playback.finish();
            // overridePendingTransition must come right after startActivity or finish to apply to
            // this switch; here it follows finish.
            playback.overridePendingTransition(TransitionAnimIds.enterAnim,
            	TransitionAnimIds.exitAnim);
            
            // currentTarget must be a valid index into videoPlayers, or this throws
            // ArrayIndexOutOfBoundsException.
            playback.videoPlayers[VideoPlayback.currentTarget].unload();
        } else {
        	// Id 1 repeats the id 0 sequence with News as the destination.
        	if (id == 1) {
        		// Go to the news screen
        		playback.nextIntent = new Intent()
                .setClassName(playback.appPackage, playback.appPackage + ".News");
    	        playback.nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
                	+ Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	        playback.startActivity(playback.nextIntent);
    	        System.gc();
    	        playback.primaryTask.cancel(true);
    	        playback.secondaryTask.cancel(true);
    	        playback.finish();
                playback.overridePendingTransition(TransitionAnimIds.enterAnim,
                	TransitionAnimIds.exitAnim);
                
                playback.videoPlayers[VideoPlayback.currentTarget].unload();
            } else {
        		// Id 2 repeats the same sequence for Social.
        		if (id == 2) {
        			// Go to the social screen
        			playback.nextIntent = new Intent()
                    .setClassName(playback.appPackage, playback.appPackage + ".Social");
        	        playback.nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
                    	+ Intent.FLAG_ACTIVITY_NO_ANIMATION);
        	        playback.startActivity(playback.nextIntent);
        	        System.gc();
        	        playback.primaryTask.cancel(true);
        	        playback.secondaryTask.cancel(true);
        	        playback.finish();
                    playback.overridePendingTransition(TransitionAnimIds
                    	.enterAnim, TransitionAnimIds.exitAnim);
                    
                    playback.videoPlayers[VideoPlayback.currentTarget].unload();
        		} else { 
        			// Id 3 matches no branch and falls out of the method, leaving this screen and
        			// its tasks untouched.
        			if (id != 3) {
        				// Ids 4, 5, 6 and 7 each repeat the id 0 sequence with only the class name
        				// changed: Video, Shop, Contact, Member.
        				if (id == 4) {
        					// Go to the videos screen
        					playback.nextIntent = new Intent()
                            .setClassName(playback.appPackage, playback.appPackage + ".Video");
                	        playback.nextIntent.setFlags(Intent
                	        	.FLAG_ACTIVITY_CLEAR_TOP 
                            	+ Intent.FLAG_ACTIVITY_NO_ANIMATION);
                	        playback.startActivity(playback.nextIntent);
                	        System.gc();
                	        playback.primaryTask.cancel(true);
                	        playback.secondaryTask.cancel(true);
                	        playback.finish();
                            playback.overridePendingTransition(
                            	TransitionAnimIds.enterAnim, TransitionAnimIds
                            	.exitAnim);
                            
                            playback.videoPlayers[VideoPlayback.currentTarget].unload();
        				} else {
        					if (id == 5) {
            					// Go to the shop screen
            					playback.nextIntent = new Intent()
                                .setClassName(playback.appPackage, playback.appPackage + ".Shop");
                    	        playback.nextIntent.setFlags(Intent
                    	        	.FLAG_ACTIVITY_CLEAR_TOP 
                                	+ Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    	        playback.startActivity(playback.nextIntent);
                    	        System.gc();
                    	        playback.primaryTask.cancel(true);
                    	        playback.secondaryTask.cancel(true);
                    	        playback.finish();
                                playback.overridePendingTransition(
                                	TransitionAnimIds.enterAnim, TransitionAnimIds
                                	.exitAnim);
                                
                                playback.videoPlayers[VideoPlayback.currentTarget].unload();
            				} else {
            					if (id == 6) {
            						// Go to the contact screen
                					playback.nextIntent = new Intent()
                                    .setClassName(playback.appPackage, playback.appPackage + ".Contact");
                        	        playback.nextIntent.setFlags(Intent
                        	        	.FLAG_ACTIVITY_CLEAR_TOP 
                                    	+ Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        	        playback.startActivity(playback.nextIntent);
                        	        System.gc();
                        	        playback.primaryTask.cancel(true);
                        	        playback.secondaryTask.cancel(true);
                        	        playback.finish();
                                    playback.overridePendingTransition(
                                    	TransitionAnimIds.enterAnim, TransitionAnimIds
                                    	.exitAnim);
                                    
                                    playback.videoPlayers[VideoPlayback.currentTarget].unload();
            					} else {
            						// When id is not 7 the final else runs, so any unmatched id,
            						// for example 8 or -1, takes the Main path.
            						if (id == 7) {
            							// Go to the member screen
                    					playback.nextIntent = new Intent()
                                        .setClassName(playback.appPackage, playback.appPackage + ".Member");
                            	        playback.nextIntent.setFlags(Intent
                            	        	.FLAG_ACTIVITY_CLEAR_TOP 
                                        	+ Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            	        playback.startActivity(playback.nextIntent);
                            	        System.gc();
                            	        playback.primaryTask.cancel(true);
                            	        playback.secondaryTask.cancel(true);
                            	        playback.finish();
                                        playback.overridePendingTransition(
                                        	TransitionAnimIds.enterAnim, TransitionAnimIds
                                        	.exitAnim);
                                        
                                        playback.videoPlayers[VideoPlayback.currentTarget].unload();
                					} else {
                						// Go to the main screen and clear the saved data
                		        		playback.nextIntent = new Intent().setClassName
                		        			(playback.appPackage, playback.appPackage + ".Main");
	                    				// Main gets the same flags and launch steps as the other
	                    				// screens; only this path also touches stored data.
	                    				playback.nextIntent.setFlags(Intent
	                    					.FLAG_ACTIVITY_CLEAR_TOP
	                    					+ Intent.FLAG_ACTIVITY_NO_ANIMATION);
	                    				playback.startActivity(playback.nextIntent);
	        	                    	System.gc();
	            	                    playback.primaryTask.cancel(true);
	            	                    playback.secondaryTask.cancel(true);
	
	            	                    playback.finish();
	            	                    // The preferences are cleared after finish; finish only
	            	                    // schedules teardown, so the activity can still open its
	            	                    // "save" file here.
	            	                    final SharedPreferences pref = playback
                    						.getSharedPreferences("save", 
													VideoPlayback.MODE_PRIVATE);
                    					final SharedPreferences.Editor editor = 
                    						pref.edit();
                    					// clear then commit empties every key in "save" and writes
                    					// synchronously; commit's boolean result is ignored, so a
                    					// failed write goes unreported.
                    					editor.clear();
                    					editor.commit();

	            	                    playback.overridePendingTransition
	                        				(TransitionAnimIds.enterAnim,
	                        				TransitionAnimIds.exitAnim);
	            	                    
	            	                    // Unloading comes last on this path too, after the
	            	                    // preferences are gone.
	            	                    playback.videoPlayers[VideoPlayback
	            	                    	.currentTarget].unload();
                					}
            	                }
            				}
            			}
        			}
        		}
        	}
        }
     }
}
