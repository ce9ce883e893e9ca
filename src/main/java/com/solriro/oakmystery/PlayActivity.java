/*
 * Hub screen that starts the two other screens and seeds a new game's totals. onCreate inflates
 * the layout, then initialize binds both buttons and opens the movedata and items preference
 * files, and only after that can initializeLogic read items.
 */
package com.solriro.oakmystery;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class PlayActivity extends AppCompatActivity {

	/**
	 * One Intent is reused by both buttons, and setClass replaces its target before each start.
	 */
	private Intent intent = new Intent();

	private Button moneypitbutton;
	private Button shopbutton;

	private SharedPreferences movedata;
	private SharedPreferences items;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.play);
		initialize();
		initializeLogic();
	}

	private void initialize() {
		moneypitbutton = (Button) findViewById(R.id.moneypitbutton);
		shopbutton = (Button) findViewById(R.id.shopbutton);
		movedata = getSharedPreferences("movedata", Activity.MODE_PRIVATE);
		items = getSharedPreferences("items", Activity.MODE_PRIVATE);

		moneypitbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Money_Pit sets up its speed-dig board only in this mode.
				movedata.edit().putString("gamemode", "speeddig").commit();
				intent.setClass(getApplicationContext(), Money_Pit.class);
				startActivity(intent);
			}
		});

		shopbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), OnlineShop.class);
				startActivity(intent);
			}
		});
	}

	private void initializeLogic() {
		// A new game: the totals that the run-over dialog and the shop add to must hold numbers.
		if (items.getString("newnewgame", "").equals("")) {
			// Each value is committed on its own and synchronously; fuel tank starts at one and
			// the other totals at zero.
			items.edit().putString("coins", "0").commit();
			items.edit().putString("coconut", "0").commit();
			items.edit().putString("wood", "0").commit();
			items.edit().putString("rupee", "0").commit();
			items.edit().putString("shafts", "0").commit();
			items.edit().putString("fuel tank", "1").commit();
			items.edit().putString("newnewgame", "true").commit();
		}
	}
}
