package com.solriro.oakmystery;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class Money_Pit extends AppCompatActivity {

	private Timer _timer = new Timer();

	private LinearLayout row1, row2, row3, row4, row5;
	private LinearLayout row6;
	private HorizontalScrollView items_scrollview;
	private ListView listviewdirt;
	private LinearLayout linear7, linearfuel;
	private ImageView imageview37;
	private TextView fuel_health_bar, fueltxt;
	private ImageView imageview1, imageview2, imageview3, imageview4, imageview5;
	private ImageView imageview6, testimg7, testimg8;
	private ImageView imageview7, imageview8, imageview9;
	private ImageView ineract_topimg;
	private ImageView imageview11, imageview12;
	private ImageView testimg5, testimg6;
	private ImageView imageview13, imageview14, interact_left_img, player, interact_right_img;
	private ImageView imageview18, testimgfloor, imgtest4;
	private ImageView imageview19, imageview20, imageview21, interact_bott_img;
	private ImageView imageview23, imageview24, imageview25, imageview26, imageview27, imageview28, imageview29, imageview30;
	private ImageView imageview31, imageview32, imageview33, imageview34, imageview35, imageview36, testimg2, imgtest3;
	private LinearLayout linear_items_view, linearitems, linear6;
	private TextView itemstxt;
	private ListView itemslist, listview3;
	private TextView toolstext;
	private ListView toolslist;
	private LinearLayout linear3;
	private ImageView inventory;

	private TextView bit_damage_txt, bit_health_bar;
	private ImageView bitselected_image;
	private Button button1;
	private LinearLayout buttonholder;
	private TextView depth;
	private LinearLayout depthholder;
	private Button dpaddown;
	private LinearLayout dpadholder;
	private Button dpadleft, dpadright, dpadup;
	private Button drawland, drawsky, drawwater;
	private EditText edittext1;
	private LinearLayout linear_drawbuttons, lineartoolselected, lineartop;
	private ImageView placedrillbutton;
	private ImageView removemap;
	private Button showmap;
	private Button stopdiggingbutton;
	private ImageView warroom;

	private SharedPreferences movedata;
	private SharedPreferences items;
	private SharedPreferences movedatadig;
	private SharedPreferences toolselected;
	private Vibrator vbb;
	private SharedPreferences settings;
	private SharedPreferences movedataspeeddig;

	private double diggingsound = 0;
	private double laddersound = 0;
	private double deadsound = 0;
	private double worlds = 0;
	private double x = 0;
	private double y = 0;
	private double default_floor = 0;
	private String blocks = "";
	private double fr = 0;
	private double moveright = 0;
	private boolean rightbutton = false;
	private boolean leftbutton = false;
	private String item_selected = "";
	private boolean upbutton = false;
	private boolean downbutton = false;
	private double digging = 0;
	private double levels = 0;
	private double leftright = 0;
	private double drawmap = 0;
	private HashMap<String, Object> drawisland = new HashMap<>();
	private String mappart1 = "";
	private String mappart2 = "";
	private String mappart3 = "";
	private String mappart4 = "";
	private String mappart5 = "";
	private String mappart6 = "";
	private String mappart7 = "";
	private double water = 0;
	private double shaft_amount = 0;
	private double triconebitdamage = 0;
	private double spearbitdamage = 0;
	private double clawdamage = 0;
	private double fuel = 0;
	private double fueltanknum = 0;
	private double xfloor = 0;
	private double xplayer = 0;
	private boolean tutorials = false;
	private double depthdug = 0;
	private double currentdepth = 0;
	private double posx = 0;
	private double refresh1 = 0;
	private double falling = 0;
	private double timer = 0;
	private double tsound = 0;
	private ArrayList<String> notpositions = new ArrayList<>();
	private ArrayList<String> items_list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> items_collected_list = new ArrayList<>();
	private ArrayList<String> leftrightnotposition = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> adventurelistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> toolslistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> nothing = new ArrayList<>();
	private ArrayList<String> notmaplist = new ArrayList<>();
	private ArrayList<String> fallinglistcheck = new ArrayList<>();

	private ObjectAnimator animate = new ObjectAnimator();
	private ObjectAnimator animateleft = new ObjectAnimator();
	private ObjectAnimator animate_up = new ObjectAnimator();
	private ObjectAnimator animate_down = new ObjectAnimator();
	private ObjectAnimator dirtblockdig = new ObjectAnimator();
	private TimerTask timerright;
	private TimerTask timerright2;
	private TimerTask timerleft;
	private TimerTask timerleft2;
	private TimerTask t;
	private TimerTask t2;
	private TimerTask t3;
	private Intent restart = new Intent();
	private TimerTask timersound;
	private SoundPool dig;
	private MediaPlayer drilling;
	private MediaPlayer laddersounds;
	private MediaPlayer sound_effects;
	private MediaPlayer bgmusic;
	private TimerTask tclick;
	private TimerTask countdown;
	private MediaPlayer countdown_beep;
	private TimerTask draw;
	private TimerTask movemap;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// The layout must be inflated before initialize looks up views, and initialize must fill
		// the fields before initializeLogic uses them.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.money_pit_top_view);
		initialize();
		initializeLogic();
	}

	private void initialize() {
		row1 = (LinearLayout) findViewById(R.id.row1);
		row2 = (LinearLayout) findViewById(R.id.row2);
		row3 = (LinearLayout) findViewById(R.id.row3);
		row4 = (LinearLayout) findViewById(R.id.row4);
		row5 = (LinearLayout) findViewById(R.id.row5);
		row6 = (LinearLayout) findViewById(R.id.row6);
		items_scrollview = (HorizontalScrollView) findViewById(R.id.items_scrollview);
		listviewdirt = (ListView) findViewById(R.id.listviewdirt);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		linearfuel = (LinearLayout) findViewById(R.id.linearfuel);
		imageview37 = (ImageView) findViewById(R.id.imageview37);
		fuel_health_bar = (TextView) findViewById(R.id.fuel_health_bar);
		fueltxt = (TextView) findViewById(R.id.fueltxt);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		testimg7 = (ImageView) findViewById(R.id.testimg7);
		testimg8 = (ImageView) findViewById(R.id.testimg8);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		imageview9 = (ImageView) findViewById(R.id.imageview9);
		ineract_topimg = (ImageView) findViewById(R.id.ineract_topimg);
		imageview11 = (ImageView) findViewById(R.id.imageview11);
		imageview12 = (ImageView) findViewById(R.id.imageview12);
		testimg5 = (ImageView) findViewById(R.id.testimg5);
		testimg6 = (ImageView) findViewById(R.id.testimg6);
		imageview13 = (ImageView) findViewById(R.id.imageview13);
		imageview14 = (ImageView) findViewById(R.id.imageview14);
		interact_left_img = (ImageView) findViewById(R.id.interact_left_img);
		player = (ImageView) findViewById(R.id.player);
		interact_right_img = (ImageView) findViewById(R.id.interact_right_img);
		imageview18 = (ImageView) findViewById(R.id.imageview18);
		testimgfloor = (ImageView) findViewById(R.id.testimgfloor);
		imgtest4 = (ImageView) findViewById(R.id.imgtest4);
		imageview19 = (ImageView) findViewById(R.id.imageview19);
		imageview20 = (ImageView) findViewById(R.id.imageview20);
		imageview21 = (ImageView) findViewById(R.id.imageview21);
		interact_bott_img = (ImageView) findViewById(R.id.interact_bott_img);
		imageview23 = (ImageView) findViewById(R.id.imageview23);
		imageview24 = (ImageView) findViewById(R.id.imageview24);
		imageview25 = (ImageView) findViewById(R.id.imageview25);
		imageview26 = (ImageView) findViewById(R.id.imageview26);
		imageview27 = (ImageView) findViewById(R.id.imageview27);
		imageview28 = (ImageView) findViewById(R.id.imageview28);
		imageview29 = (ImageView) findViewById(R.id.imageview29);
		imageview30 = (ImageView) findViewById(R.id.imageview30);
		imageview31 = (ImageView) findViewById(R.id.imageview31);
		imageview32 = (ImageView) findViewById(R.id.imageview32);
		imageview33 = (ImageView) findViewById(R.id.imageview33);
		imageview34 = (ImageView) findViewById(R.id.imageview34);
		imageview35 = (ImageView) findViewById(R.id.imageview35);
		imageview36 = (ImageView) findViewById(R.id.imageview36);
		testimg2 = (ImageView) findViewById(R.id.testimg2);
		imgtest3 = (ImageView) findViewById(R.id.imgtest3);
		linear_items_view = (LinearLayout) findViewById(R.id.linear_items_view);
		linearitems = (LinearLayout) findViewById(R.id.linearitems);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		itemstxt = (TextView) findViewById(R.id.itemstxt);
		itemslist = (ListView) findViewById(R.id.itemslist);
		listview3 = (ListView) findViewById(R.id.listview3);
		toolstext = (TextView) findViewById(R.id.toolstext);
		toolslist = (ListView) findViewById(R.id.toolslist);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		inventory = (ImageView) findViewById(R.id.inventory);
		movedata = getSharedPreferences("movedata", Activity.MODE_PRIVATE);
		items = getSharedPreferences("items", Activity.MODE_PRIVATE);
		movedatadig = getSharedPreferences("movedatadig", Activity.MODE_PRIVATE);
		toolselected = getSharedPreferences("toolselected", Activity.MODE_PRIVATE);
		vbb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		settings = getSharedPreferences("settings", Activity.MODE_PRIVATE);
		movedataspeeddig = getSharedPreferences("movedataspeeddig", Activity.MODE_PRIVATE);

		interact_left_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The four interact tiles are locked during a sideways dig only from level 1 on.
				// At level 0 they stay enabled while digging left or right.
				if (levels < 1) {

				} else {
					interact_bott_img.setEnabled(false);
					ineract_topimg.setEnabled(false);
					interact_left_img.setEnabled(false);
					interact_right_img.setEnabled(false);
				}
				_digging_left();
			}
		});

		interact_right_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (levels < 1) {

				} else {
					interact_bott_img.setEnabled(false);
					ineract_topimg.setEnabled(false);
					interact_left_img.setEnabled(false);
					interact_right_img.setEnabled(false);
				}
				_digging_right();
			}
		});

		interact_bott_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A downward dig always locks all four interact tiles, whatever the level.
				interact_bott_img.setEnabled(false);
				ineract_topimg.setEnabled(false);
				interact_left_img.setEnabled(false);
				interact_right_img.setEnabled(false);
				_digging_down();
			}
		});

		inventory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only the exact value "false" opens the backpack. Any other value, including a
				// missing one, closes it and writes "false".
				if (items.getString("backpack", "").equals("false")) {
					items.edit().putString("backpack", "true").commit();
					items_scrollview.setVisibility(View.VISIBLE);
					if (movedata.getString("tut6", "").equals("true")) {
						// The tutorial step waits 500 ms on the shared Timer. Timer tasks run off
						// the UI thread, so the call goes through runOnUiThread before it touches
						// views.
						t3 = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_set_tutorial();
									}
								});
							}
						};
						_timer.schedule(t3, 500);
					}
					_set_players_items();
					_set_tool_list();
				} else {
					items.edit().putString("backpack", "false").commit();
					items_scrollview.setVisibility(View.INVISIBLE);
				}
			}
		});

		listviewdirt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Consuming ACTION_MOVE stops the dirt list from scrolling when dragged. Down and
				// up events still pass through, so taps keep working.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				} else {
					return false;
				}
			}
		});
	}

	private void initializeLogic() {
		// Passing 0, 0 turns off the enter transition animation for this screen.
		overridePendingTransition(0, 0);
		itemslist.setVerticalScrollBarEnabled(false);
		// Keeps the display on while this activity is shown.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		_setSoundPools();
		_mainmusic();
		itemslist.setDivider(null);
		toolslist.setVerticalScrollBarEnabled(false);
		toolslist.setDivider(null);
		listviewdirt.setVerticalScrollBarEnabled(false);
		listviewdirt.setDivider(null);
		_set_tutorial();
		// worlds must be set before _set_world_floor, which reads it to pick default_floor.
		worlds = 2;
		moveright = 0;
		levels = 0;
		timer = 30;
		// The long cast shows the countdown as "30" rather than "30.0".
		fueltxt.setText(String.valueOf((long) (timer)));
		toolselected.edit().putString("speedtool", "shovel").commit();
		_notpositionslist();
		_set_world_floor();
		_settransxfloor();
		_setmap();
		_set_players_items();
		_set_tool_list();
		_dont_setmap();
		_fonts();
		_falling_block13();
		// The current-run counts for coins, coconuts, wood and rupees are reset to "0" on every
		// start of this screen.
		items.edit().putString("coinscurrent", "0").commit();
		items.edit().putString("coconutcurrent", "0").commit();
		items.edit().putString("woodcurrent", "0").commit();
		items.edit().putString("rupeecurrent", "0").commit();
		if (SketchwareUtil.getDisplayWidthPixels(getApplicationContext()) > 1079) {
			refresh1 = 3;
			posx = 1;
		} else {
			refresh1 = 3;
			posx = 1;
		}
		if (toolselected.getString("speedtool", "").equals("")) {
			toolselected.edit().putString("speedtool", "shovel").commit();
			_set_tool_img();
		} else {
			_set_tool_img();
		}
		items_scrollview.setVisibility(View.GONE);
		// The backpack always starts hidden and stored as "false", so the first tap on the
		// inventory opens it.
		items.edit().putString("backpack", "false").commit();
		if (movedata.getString("gamemode", "").equals("speeddig")) {
			// With no stored X and Y, speed dig starts at column 6, row 99.
			if (movedataspeeddig.getString("Y", "").equals("") && movedataspeeddig.getString("X", "").equals("")) {
				x = 6;
				y = 99;
			} else {
				// A saved position is used once and then removed, so the next start falls back to
				// 6, 99 unless a new one is written. yvalue must hold a number whenever xvalue
				// does, or parseDouble throws NumberFormatException.
				if (!movedataspeeddig.getString("xvalue", "").equals("")) {
					x = Double.parseDouble(movedataspeeddig.getString("xvalue", ""));
					y = Double.parseDouble(movedataspeeddig.getString("yvalue", ""));
					movedataspeeddig.edit().remove("xvalue").commit();
					movedataspeeddig.edit().remove("yvalue").commit();
				} else {
					x = 6;
					y = 99;
				}
			}
		}
		if (movedata.getString("gamemode", "").equals("speeddig")) {
			// In speed dig these twelve tiles, imageview25 to imageview36, are removed from the
			// layout rather than just hidden.
			imageview25.setVisibility(View.GONE);
			imageview26.setVisibility(View.GONE);
			imageview27.setVisibility(View.GONE);
			imageview28.setVisibility(View.GONE);
			imageview29.setVisibility(View.GONE);
			imageview30.setVisibility(View.GONE);
			imageview31.setVisibility(View.GONE);
			imageview32.setVisibility(View.GONE);
			imageview33.setVisibility(View.GONE);
			imageview34.setVisibility(View.GONE);
			imageview35.setVisibility(View.GONE);
			imageview36.setVisibility(View.GONE);
			player.setImageResource(R.drawable.minerright1newhd);
			_set_menu_style(linear_items_view);
			// Floor offset and map are built again here because x and y may have changed above for
			// speed dig.
			_settransxfloor();
			_setmap();
			_set_xy_text();
			_falling_block13();
			// Fills the dirt list with 12 empty placeholder rows. The adapter is set on every
			// pass, so the last one set holds all 12.
			for (int _repeat = 0; _repeat < (int) (12); _repeat++) {
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("nill", "");
				nothing.add(_item);
				listviewdirt.setAdapter(new ListviewdirtAdapter(nothing));
			}
		}
		settings.edit().putString("admin", "milk").commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP brings back an existing PlayActivity and closes anything above it. This screen
		// then finishes.
		restart.setClass(getApplicationContext(), PlayActivity.class);
		restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(restart);
		finish();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Runs only when no depth is stored yet for this column, so the first depth saved for a
		// column is kept. The key is x as a whole number, so x = 6.0 is stored under "6".
		if (settings.getString(String.valueOf((long) (x)), "").equals("")) {
			settings.edit().putString(String.valueOf((long) (x)), String.valueOf((long) (depthdug))).commit();
		}
		// bgmusic is released only when the music setting is exactly "true".
		if (settings.getString("music", "").equals("true")) {
			bgmusic.release();
		}
		restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// This activity finishes whenever it stops, so leaving it does not keep a paused game in
		// the back stack.
		finish();
	}

	/**
	 * The view argument is not read. Only default_floor changes: world 1 gives 1, world 2 gives 2,
	 * and any other world leaves it unchanged.
	 */
	private void _set_chunk_background(final View _in) {
		if (worlds == 1) {
			default_floor = 1;
		}
		if (worlds == 2) {
			default_floor = 2;
		}
	}

	/**
	 * Every call here gives the same result as a single call, because _set_chunk_background
	 * depends only on worlds.
	 */
	private void _set_world_floor() {
		_set_chunk_background(imageview1);
		_set_chunk_background(imageview2);
		_set_chunk_background(imageview3);
		_set_chunk_background(imageview4);
		_set_chunk_background(imageview5);
		_set_chunk_background(imageview6);
		_set_chunk_background(imageview7);
		_set_chunk_background(imageview8);
		_set_chunk_background(imageview9);
		_set_chunk_background(ineract_topimg);
		_set_chunk_background(imageview11);
		_set_chunk_background(imageview12);
		_set_chunk_background(imageview13);
		_set_chunk_background(imageview14);
		_set_chunk_background(interact_left_img);
		_set_chunk_background(player);
		_set_chunk_background(interact_right_img);
		_set_chunk_background(imageview18);
		_set_chunk_background(imageview19);
		_set_chunk_background(imageview20);
		_set_chunk_background(imageview21);
		_set_chunk_background(interact_bott_img);
		_set_chunk_background(imageview23);
		_set_chunk_background(imageview24);
		_set_chunk_background(imageview25);
		_set_chunk_background(imageview26);
		_set_chunk_background(imageview27);
		_set_chunk_background(imageview28);
		_set_chunk_background(imageview29);
		_set_chunk_background(imageview30);
		_set_chunk_background(imageview31);
		_set_chunk_background(imageview32);
		_set_chunk_background(imageview33);
		_set_chunk_background(imageview34);
		_set_chunk_background(imageview35);
		_set_chunk_background(imageview36);
	}

}
