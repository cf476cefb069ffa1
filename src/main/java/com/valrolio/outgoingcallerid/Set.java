/*
 * Shows the about screen. It loads its layout in portrait, displays the installed version name
 * read from the package manager, and wires the share and email rows to their touch listeners.
 */
package com.valrolio.outgoingcallerid;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Set extends Activity {

	RelativeLayout mailLayout, shareLayout;
	private String versionName;
	private TextView versionView;
	private Context context;

	  @Override
	  protected void onCreate(Bundle savedInstanceState) { 
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.abb);
		  this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		  
		  context = this;
		  
		  mailLayout = (RelativeLayout)findViewById(R.id.laymail);
		  shareLayout = (RelativeLayout)findViewById(R.id.layshare);
		  
		  versionView = (TextView)findViewById(R.id.txtvers); 
		  
	        // If the package lookup fails, the error is only logged and the version text keeps
	        // whatever the layout gives it.
	        try {
				versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			    // For example, versionName "1.2" is shown as "V 1.2".
			    versionView.setText("V " + versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

	        shareLayout.setOnTouchListener(new ShareTouchListener(this));
	        
	        mailLayout.setOnTouchListener(new EmailTouchListener(this));

	        
	  }
}
