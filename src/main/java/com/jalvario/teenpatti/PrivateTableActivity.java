/*
 * Shows a fixed list of sixteen private tables, each pairing an ID from PT1 to PT16 with a stake
 * taken from the amount array, next to the stored username and chip count. onCreate builds the
 * PrivateTables models and hands them to PrivateTablesAdapter, which fills the ListView. The
 * buy-chips label opens Getchips with a custom animation, and the back image returns to the
 * previous screen. All data is read once in onCreate; onResume only restores the fullscreen flags.
 */
package com.jalvario.teenpatti;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvario.teenpatti.adapter.PrivateTablesAdapter;
import com.jalvario.teenpatti.models.PrivateTables;
import com.jalvario.teenpatti.utils.PreferenceHelper;

import java.util.ArrayList;

public class PrivateTableActivity extends ActionBarActivity {
	ListView privatetableslst;
	PreferenceHelper phelper;
	ArrayList<PrivateTables> lst;
	
	
	/**
	 * Exactly sixteen entries, read by index i-1 in the loop below. A larger loop bound without
	 * more entries throws ArrayIndexOutOfBoundsException, and extra entries are ignored unless the
	 * bound grows.
	 */
	private String[] amount = { "2", "4", "10", "50", "100",
			"200", "400", "500", "800","1000", "2000", "4000", "8000","10000", "20000",
			"40000" };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_table);
		
		  AnimationUtils.loadAnimation(this, R.anim.rotet);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				getSupportActionBar().hide();
				
				View decorView = getWindow().getDecorView();
				int uioption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				 decorView.setSystemUiVisibility(uioption);
			
				 phelper=new PreferenceHelper(this);  
				 privatetableslst=(ListView)findViewById(R.id.private_tables_lst);
				 
				 
				  lst=new ArrayList<PrivateTables>();
					// The loop runs from 1 to 16, so i=1 gives "PT1" with "2" and i=16 gives
					// "PT16" with "40000".
					for(int i=1;i<=16;i++)
					{
						PrivateTables ft=new PrivateTables();
						
						ft.setId("PT"+i);
						
						ft.setAmount(amount[i-1]);
						lst.add(ft);
					}
							
					
				// The adapter gets the list built above; changes to lst after this point are not
				// announced to it.
				PrivateTablesAdapter adapter=new PrivateTablesAdapter(this,lst);

				
				privatetableslst.setAdapter(adapter);
				
				
				TextView txtusername=(TextView)findViewById(R.id.txt_private_table_username);
				// The username and chip count are read only here, so a change made in Getchips
				// appears only when this screen is created again.
				txtusername.setText(phelper.getUsername());
				
				
				TextView txtchips=(TextView)findViewById(R.id.txt_private_table_chips);
				txtchips.setText(phelper.getChips());
				
				TextView txtchipsbuy=(TextView)findViewById(R.id.txt_private_table_buychips);
				txtchipsbuy.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v) {
						
						  
							Intent intent =new Intent(PrivateTableActivity.this,Getchips.class);
							// The first resource is the enter animation for Getchips; the second
							// is the exit animation for this screen.
							Bundle animbundle = ActivityOptions.makeCustomAnimation(PrivateTableActivity.this,
				        		    R.anim.slide_out,R.anim.slide_in).toBundle();
				        		    startActivity(intent,animbundle);
						
					}
					
				});	
				
				ImageView imgvback=(ImageView)findViewById(R.id.fav_table_back);
				imgvback.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v) {
						
						// Calls the superclass back handling directly, which by default finishes
						// this screen.
						PrivateTableActivity.super.onBackPressed();	
						
					}
					
				});	
				
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_private_table, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
		Log.i("LOGTAB", "i am called");
		// Applied on every resume, since leaving and returning may bring the system bars back.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		
		
		
	}
	@Override
	public void onPause() {

	        super.onPause();


	               // no transition animation when leaving this screen

	               overridePendingTransition(0, 0);

	}
	
}
