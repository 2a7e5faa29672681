/*
 * Shows a web page in a custom web view under a header whose text is the static pageTitle, which
 * MenuItemClickListener sets on each menu tap. The page address comes from the "id" extra of the
 * starting intent. A missing extra or view is caught and printed, and the page stays blank. Dialog
 * 0 is a cancelable loading spinner.
 */
package net.zenmevan;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

public class Website extends Activity {	
	
	int widthscreen;
	ImageButton btnMenu;
	TextView txvHeader;
	LinearLayout centerLayout;
    DrawerController slider;
    ColumnAdapter adapter;
    int thresholdLeft;
    int thresholdCenter;
    int thresholdRight;
    /**
     * Static, so it keeps its value between activities; it must be set before this screen starts,
     * or the header is given null.
     */
    public static String pageTitle;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityBootstrap.prepareScreen(this);
		setContentView(R.layout.website);	
		com.google.analytics.tracking.android.Tracker tracker = com.google.analytics.tracking.android.GoogleAnalytics.getInstance(this)
				.getTracker("UA-00000000-0", "UA-00000000-0");
		HashMap hit = new HashMap();
		hit.put("&t", "appview");
		hit.put("&cd", "Website_Android");
		tracker.send(hit);
		btnMenu=(ImageButton)findViewById(R.id.bt1);
		txvHeader=(TextView)findViewById(R.id.tv1);	
		txvHeader.setText(pageTitle);		
		StyleHelper.applyCustomFont(this,txvHeader);
		centerLayout = (LinearLayout) findViewById(R.id.center);  
		widthscreen  = getWindowManager().getDefaultDisplay().getWidth(); 
	    thresholdLeft = 200;
	   thresholdCenter = 400;
	   thresholdRight = 600;
	
		slider = new DrawerController();
		try{      
		    // getExtras returns null when the intent has no extras, and the catch below then skips
		    // the whole web view setup.
		    String url=getIntent().getExtras().getString("id");
			MyWebView webView = (MyWebView) findViewById(R.id.ww); 
		    webView.loadUrl(url);
			webView.setInitialScale(100);
		    webView.getSettings().setJavaScriptEnabled(true);
		    // Pinch zoom is on while its on-screen buttons stay hidden, and the page starts at 100
		    // percent scale.
		    webView.getSettings().setBuiltInZoomControls(true); 
		    webView.getSettings().setDisplayZoomControls(false); 
		    webView.getSettings().setLoadWithOverviewMode(true);
		    webView.setWebViewClient(new WebClient(this));  
	    }catch(Exception e){
		    e.printStackTrace();
	    }		
		DrawerController.layoutState = 0;
		adapter = new ColumnAdapter(this,SocialLinkList.getSocialLinks(),pageTitle);
		btnMenu.setOnClickListener(new WebsiteBackListener(this));
	}		
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
	    // Only id 0 builds a dialog; any other id returns null.
	    switch(id) {
	    case 0:
	    dialog = new ProgressDialog(this);
	   ((ProgressDialog) dialog).setMessage("Loading.....");
	   ((ProgressDialog) dialog).setProgressStyle(ProgressDialog.STYLE_SPINNER);
	   ((ProgressDialog) dialog).setCancelable(true);
	   dialog.show();
	    break;
	    default:
	   break;
	 }
	    return dialog;
	}
}
