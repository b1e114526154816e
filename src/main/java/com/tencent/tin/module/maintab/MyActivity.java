/*
 * Activity that sets its own content from MainTabLayouts.main, then starts MainTabActivity with an
 * explicit intent without finishing itself.
 */
package com.tencent.tin.module.maintab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tin.module.maintab.ui.MainTabActivity;

public class MyActivity extends Activity {
	
	public MyActivity(){
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(MainTabLayouts.main);
		
		Intent intent = new Intent(this, MainTabActivity.class);
		startActivity(intent);
		
		
	}

}
