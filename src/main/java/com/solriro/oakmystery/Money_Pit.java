/*
 * Runs one timed dig: taps on the tiles beside and below the miner walk, climb or drill, and the
 * run ends when the 30-second clock runs out or the player dies. _digging_left, _digging_right and
 * _digging_down either move x or y at once or start _dig_animate, whose twelfth frame calls
 * _dig_animate_finish to rewrite the dug cell, move the player and check for water, rock and
 * falls. _setmap redraws the grid around (x, y) after every change. All delays share one Timer
 * that posts back to the UI thread. _timerrunoutdialog then banks or drops the run's finds and
 * returns to PlayActivity.
 */
package com.solriro.oakmystery;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Mine screen: moves the player on a block grid stored in shared preferences, animates walking and
 * digging, and lists collected items.
 *
 * Activity for one digging level. The map lives in SharedPreferences: each cell is stored under x
 * and y as long strings joined together. For example, x=3 and y=-2 give the key "3-2".
 *
 * Game state is kept in SharedPreferences as strings, keyed by cell or item name. Numbers are
 * parsed as doubles and written back as whole numbers.
 */
public class Money_Pit extends AppCompatActivity {

	/**
	 * One Timer thread runs every delayed and repeating task on this screen. Each task body only
	 * posts a Runnable through runOnUiThread, so x, y, fr, levels and the direction flags are read
	 * and changed on the UI thread, not on the timer thread.
	 */
	private Timer _timer = new Timer();

	private LinearLayout row1, row2, row3, row4, row5;
	private LinearLayout row6;
	private HorizontalScrollView items_scrollview;
	private ListView listviewdirt;
	private LinearLayout linear7, linearfuel;
	private ImageView imageview37;
	/**
	 * fueltxt shows the whole seconds left on the dig clock, starting at 30.
	 */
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

	/**
	 * movedata holds the game mode, the tutorial step flags and the last special find. movedatadig
	 * receives X and Y from _moving. movedataspeeddig holds the block grid, the start position and
	 * the "dead" and "crushed" flags.
	 */
	private SharedPreferences movedata;
	/**
	 * items holds the running totals (coins, wood, rock, tool counts), the per-run counts ending
	 * in "current" and the "backpack" flag, all stored as strings.
	 */
	private SharedPreferences items;
	private SharedPreferences movedatadig;
	/**
	 * initializeLogic writes "shovel" under "speedtool" on every start; _set_tool_img reads a
	 * separate "tool" key.
	 */
	private SharedPreferences toolselected;
	private Vibrator vbb;
	/**
	 * settings supplies the "sound" and "music" switches ("true" turns them on), the "admin" value
	 * that picks _build's branch, and the per-column entries written by onStop.
	 */
	private SharedPreferences settings;
	private SharedPreferences movedataspeeddig;

	/**
	 * diggingsound, laddersound and deadsound first hold the sound ids returned by SoundPool.load
	 * in _setSoundPools. _if_dead_sounds and _if_digging_sounds later overwrite deadsound and
	 * laddersound with the stream ids that play returns.
	 */
	private double diggingsound = 0;
	private double laddersound = 0;
	private double deadsound = 0;
	/**
	 * worlds selects the floor style. initializeLogic sets it to 2, so default_floor becomes 2 and
	 * _setbg uses grass1 in adventure mode.
	 */
	private double worlds = 0;
	/**
	 * x and y name the player's grid cell. x grows to the right, and y grows upward: digging down
	 * does y - 1, and the drawn rows run from y + 2 at the top to y - 3 at the bottom.
	 */
	private double x = 0;
	private double y = 0;
	private double default_floor = 0;
	private String blocks = "";
	/**
	 * fr is the frame counter shared by all the 11 ms player animation loops. The loops started in
	 * _digging_* keep whatever value an earlier loop left, so a new loop can begin in the middle
	 * of a cycle.
	 */
	private double fr = 0;
	private double moveright = 0;
	/**
	 * rightbutton, leftbutton and downbutton mark which dig is in progress. _dig_animate_finish
	 * tests downbutton first, then leftbutton, then rightbutton, and clears the one it handles.
	 */
	private boolean rightbutton = false;
	private boolean leftbutton = false;
	private String item_selected = "";
	private boolean upbutton = false;
	private boolean downbutton = false;
	private double digging = 0;
	/**
	 * levels is 0 while the player stands on the surface row. Each step or dig downward adds 1,
	 * and no code in this class lowers it. Any value of 1 or more therefore means underground,
	 * where sideways taps dig instead of walking.
	 */
	private double levels = 0;
	private double leftright = 0;
	private double drawmap = 0;
	/**
	 * drawisland is a scratch map that holds one grid edit while _build serializes it in the
	 * "cheesedoodle" branch.
	 */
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
	/**
	 * triconebitdamage, spearbitdamage, shaft_amount and fueltanknum copy the counts that
	 * _set_tool_list last read. Each keeps its old value when its item later drops below 1.
	 */
	private double triconebitdamage = 0;
	private double spearbitdamage = 0;
	private double clawdamage = 0;
	private double fuel = 0;
	private double fueltanknum = 0;
	private double xfloor = 0;
	private double xplayer = 0;
	private boolean tutorials = false;
	/**
	 * depthdug is the value onStop stores in settings under the current column.
	 */
	private double depthdug = 0;
	private double currentdepth = 0;
	private double posx = 0;
	/**
	 * initializeLogic sets refresh1 to 3 and posx to 1 on every screen width.
	 */
	private double refresh1 = 0;
	/**
	 * falling counts the rows dropped in the current fall. A fall that stops after one row resets
	 * it to 0; a fall of two or more rows kills the player.
	 */
	private double falling = 0;
	/**
	 * timer is the number of seconds left. It starts at 30 and _start_timer lowers it by one each
	 * second.
	 */
	private double timer = 0;
	/**
	 * tsound counts the beeps left in the last-five-seconds warning.
	 */
	private double tsound = 0;
	/**
	 * notpositions lists the block ids that cannot be dug with the selected tool. A sideways tap
	 * at one of them neither digs nor moves, and a downward tap at one of them does not start a
	 * dig.
	 */
	private ArrayList<String> notpositions = new ArrayList<>();
	/**
	 * _set_item_numbers fills items_list with "1" to "26".
	 */
	private ArrayList<String> items_list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> items_collected_list = new ArrayList<>();
	private ArrayList<String> leftrightnotposition = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> adventurelistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> toolslistmap = new ArrayList<>();
	/**
	 * nothing supplies twelve placeholder rows for listviewdirt in speeddig mode.
	 * ListviewdirtAdapter counts these rows but does not read their contents.
	 */
	private ArrayList<HashMap<String, Object>> nothing = new ArrayList<>();
	/**
	 * _dont_setmap fills notmaplist with ids 11 and 22 to 25.
	 */
	private ArrayList<String> notmaplist = new ArrayList<>();
	/**
	 * fallinglistcheck lists the ids that end a fall. The fall task stops as soon as the cell
	 * below the player holds one of them.
	 */
	private ArrayList<String> fallinglistcheck = new ArrayList<>();

	/**
	 * Each of these animators runs a linear pass on the player, 0 to 1 and back, when the matching
	 * _bool*true_dig method starts it.
	 */
	private ObjectAnimator animate = new ObjectAnimator();
	private ObjectAnimator animateleft = new ObjectAnimator();
	private ObjectAnimator animate_up = new ObjectAnimator();
	private ObjectAnimator animate_down = new ObjectAnimator();
	private ObjectAnimator dirtblockdig = new ObjectAnimator();
	private TimerTask timerright;
	private TimerTask timerright2;
	private TimerTask timerleft;
	private TimerTask timerleft2;
	/**
	 * t finishes the screen after a game-over choice and is the task _booldownfalse_dig cancels.
	 * t2 starts the drowning sequence after a downward dig. t3 carries most of the other one-shot
	 * chains.
	 */
	private TimerTask t;
	private TimerTask t2;
	private TimerTask t3;
	/**
	 * One Intent is reused for every return to PlayActivity. FLAG_ACTIVITY_CLEAR_TOP removes the
	 * screens above PlayActivity when it is already in the back stack.
	 */
	private Intent restart = new Intent();
	private TimerTask timersound;
	/**
	 * dig is the SoundPool loaded in _setSoundPools. The play calls in this class use the literal
	 * sound ids 2 and 3.
	 */
	private SoundPool dig;
	/**
	 * drilling holds a new MediaPlayer for each dig, created by _drill_sound. When sound is on,
	 * _dig_animate releases it 1 ms after the last dig frame.
	 */
	private MediaPlayer drilling;
	private MediaPlayer laddersounds;
	private MediaPlayer sound_effects;
	private MediaPlayer bgmusic;
	/**
	 * tclick holds either the newest step of a four-frame walk chain or the 11 ms repeating dig
	 * loop. _dig_animate cancels it after the last dig frame, and a crush cancels it so that the
	 * controls stay locked.
	 */
	private TimerTask tclick;
	/**
	 * countdown is the one-second clock task created by _start_timer. Deaths and the time-out
	 * cancel it.
	 */
	private TimerTask countdown;
	private MediaPlayer countdown_beep;
	private TimerTask draw;
	private TimerTask movemap;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.money_pit_top_view);
		// initialize must run first, because initializeLogic uses the views and preference handles
		// that initialize binds.
		initialize();
		initializeLogic();
	}

	/**
	 * Binds the views and preference files, then turns the tiles around the player into dig
	 * buttons. interact_left_img draws the cell at x - 1, interact_right_img the cell at x + 1,
	 * interact_bott_img the cell at y - 1 and ineract_topimg the cell at y + 1; _m15, _m17, _m22
	 * and _m10 draw them.
	 */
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

		// Underground, all four tiles are disabled before the dig so that a second tap cannot
		// start a parallel dig, and the walk or dig sequence enables them again when it ends. On
		// the surface they stay enabled, so each tap there moves the player at once.
		interact_left_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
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

		// A down tap locks all four tiles in every case. The climb, ladder and drill paths in
		// _digging_down each enable them again when they finish.
		interact_bott_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				interact_bott_img.setEnabled(false);
				ineract_topimg.setEnabled(false);
				interact_left_img.setEnabled(false);
				interact_right_img.setEnabled(false);
				_digging_down();
			}
		});

		// Toggles the backpack panel. The open state is kept in items under "backpack" as "true"
		// or "false", not read from the view. initializeLogic writes "false" and hides the panel,
		// so the first tap opens it.
		inventory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (items.getString("backpack", "").equals("false")) {
					items.edit().putString("backpack", "true").commit();
					items_scrollview.setVisibility(View.VISIBLE);
					// When movedata's "tut6" flag is "true", opening the backpack shows the
					// tutorial dialog again 500 ms later.
					if (movedata.getString("tut6", "").equals("true")) {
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
					// Both lists are rebuilt from preferences each time the panel opens, so counts
					// changed during the dig are shown.
					_set_players_items();
					_set_tool_list();
				} else {
					items.edit().putString("backpack", "false").commit();
					items_scrollview.setVisibility(View.INVISIBLE);
				}
			}
		});

		// ACTION_MOVE is consumed, so dragging never scrolls listviewdirt. Down, up and other
		// events still reach the list as usual.
		listviewdirt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				} else {
					return false;
				}
			}
		});
	}

	/**
	 * Resets the per-run state and draws the first view. The order of steps matters: notpositions
	 * is filled only after "speedtool" has been set to "shovel", and the grid is drawn once at x =
	 * y = 0 and again in speeddig mode after the start cell has been loaded.
	 */
	private void initializeLogic() {
		// Zero animation resources turn off the opening transition.
		overridePendingTransition(0, 0);
		itemslist.setVerticalScrollBarEnabled(false);
		// The screen stays on while this window is visible.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		_setSoundPools();
		_mainmusic();
		itemslist.setDivider(null);
		toolslist.setVerticalScrollBarEnabled(false);
		toolslist.setDivider(null);
		listviewdirt.setVerticalScrollBarEnabled(false);
		listviewdirt.setDivider(null);
		_set_tutorial();
		worlds = 2;
		moveright = 0;
		levels = 0;
		// The run lasts 30 seconds. The label shows that value before the clock starts.
		timer = 30;
		fueltxt.setText(String.valueOf((long) (timer)));
		// Forcing "shovel" here means that _notpositionslist always fills its list, and the empty
		// check further down never sees "".
		toolselected.edit().putString("speedtool", "shovel").commit();
		_notpositionslist();
		_set_world_floor();
		_settransxfloor();
		// At this point x and y are still 0, because speeddig mode reads the start cell only
		// further down.
		_setmap();
		_set_players_items();
		_set_tool_list();
		_dont_setmap();
		_fonts();
		_falling_block13();
		// The per-run counts start at zero whenever this screen opens. _timerrunoutdialog later
		// adds them to the totals or discards them.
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
		// The two branches differ only in writing "shovel" again. _set_tool_img then reads the
		// separate "tool" key.
		if (toolselected.getString("speedtool", "").equals("")) {
			toolselected.edit().putString("speedtool", "shovel").commit();
			_set_tool_img();
		} else {
			_set_tool_img();
		}
		items_scrollview.setVisibility(View.GONE);
		items.edit().putString("backpack", "false").commit();
		// In speeddig mode the start cell comes from movedataspeeddig. When neither "X" nor "Y" is
		// set, the player starts at (6, 99). A stored "xvalue" and "yvalue" pair is used once and
		// then removed, so the next launch falls back to (6, 99) unless the pair is written again.
		if (movedata.getString("gamemode", "").equals("speeddig")) {
			if (movedataspeeddig.getString("Y", "").equals("") && movedataspeeddig.getString("X", "").equals("")) {
				x = 6;
				y = 99;
			} else {
				// A stored "xvalue" requires a numeric "yvalue" too, because parseDouble throws on
				// an empty string.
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
		// Speeddig hides the two lowest rows of tiles (y - 2 and y - 3), the rows that
		// _settransxfloor does not shift. The redraw below then uses the start cell loaded above.
		if (movedata.getString("gamemode", "").equals("speeddig")) {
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
			_settransxfloor();
			_setmap();
			_set_xy_text();
			_falling_block13();
			// A new adapter is set on each pass. Only the last one, which sees all twelve rows,
			// stays on the list.
			for (int _repeat = 0; _repeat < 12; _repeat++) {
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("nill", "");
				nothing.add(_item);
				listviewdirt.setAdapter(new ListviewdirtAdapter(nothing));
			}
		}
		// Storing "milk" under "admin" makes _build take its plain branch for the rest of this
		// screen.
		settings.edit().putString("admin", "milk").commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back returns to PlayActivity and closes this screen instead of running the default back
		// action. The per-run counts stay in their "current" keys until the next opening of this
		// screen sets them back to 0.
		restart.setClass(getApplicationContext(), PlayActivity.class);
		restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(restart);
		finish();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Leaving the screen ends the run, because onStop finishes the activity and a dig is never
		// resumed from the background. depthdug is written under the column number as key (x = 6
		// gives "6") only while that key is empty, so a later stop at the same column keeps the
		// first value.
		if (settings.getString(String.valueOf((long) (x)), "").equals("")) {
			settings.edit().putString(String.valueOf((long) (x)), String.valueOf((long) (depthdug))).commit();
		}
		if (settings.getString("music", "").equals("true")) {
			bgmusic.release();
		}
		restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// finish here means that a screen sent to the background is closed rather than kept.
		finish();
	}

	@Override
	public void onDestroy() {
		// The timer's thread and its pending tasks end with the screen.
		_timer.cancel();
		super.onDestroy();
	}

	/**
	 * The result depends only on worlds: 1 gives default_floor 1, 2 gives 2, and any other value
	 * leaves default_floor unchanged. Every call from _set_world_floor writes the same value.
	 */
	private void _set_chunk_background(final View _in) {
		if (worlds == 1) {
			default_floor = 1;
		}
		if (worlds == 2) {
			default_floor = 2;
		}
	}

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

private void _set_img_gone(final View _speedimg) {
_speedimg.setVisibility(View.GONE);
}


/**
 * Hides the 35 grid tiles around the player. The player view and the extra views to the right keep
 * their visibility.
 */
private void _img_gone() {
_set_img_gone(imageview1);
_set_img_gone(imageview2);
_set_img_gone(imageview3);
_set_img_gone(imageview4);
_set_img_gone(imageview5);
_set_img_gone(imageview6);
_set_img_gone(imageview7);
_set_img_gone(imageview8);
_set_img_gone(imageview9);
_set_img_gone(ineract_topimg);
_set_img_gone(imageview11);
_set_img_gone(imageview12);
_set_img_gone(imageview13);
_set_img_gone(imageview14);
_set_img_gone(interact_left_img);
_set_img_gone(interact_right_img);
_set_img_gone(imageview18);
_set_img_gone(imageview19);
_set_img_gone(imageview20);
_set_img_gone(imageview21);
_set_img_gone(interact_bott_img);
_set_img_gone(imageview23);
_set_img_gone(imageview24);
_set_img_gone(imageview25);
_set_img_gone(imageview26);
_set_img_gone(imageview27);
_set_img_gone(imageview28);
_set_img_gone(imageview29);
_set_img_gone(imageview30);
_set_img_gone(imageview31);
_set_img_gone(imageview32);
_set_img_gone(imageview33);
_set_img_gone(imageview34);
_set_img_gone(imageview35);
_set_img_gone(imageview36);
}


/**
 * Each _mN method draws one grid tile from the cell at a fixed offset from (x, y). The offsets
 * cover six columns, x - 3 to x + 2, and six rows, y + 2 down to y - 3, in reading order. Example:
 * at (6, 99), _m1 reads key "3101" into imageview1.
 */
private void _m1() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 3)), String.valueOf((long)(y + 2)), imageview1);
}

private void _m2() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 2)), String.valueOf((long)(y + 2)), imageview2);
}

private void _m3() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 1)), String.valueOf((long)(y + 2)), imageview3);
}

private void _m4() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x)), String.valueOf((long)(y + 2)), imageview4);
}

private void _m5() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 1)), String.valueOf((long)(y + 2)), imageview5);
}

private void _m6() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 2)), String.valueOf((long)(y + 2)), imageview6);
}

private void _m7() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 3)), String.valueOf((long)(y + 1)), imageview7);
}

private void _m8() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 2)), String.valueOf((long)(y + 1)), imageview8);
}

private void _m9() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 1)), String.valueOf((long)(y + 1)), imageview9);
}

private void _m10() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x)), String.valueOf((long)(y + 1)), ineract_topimg);
}

private void _m11() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 1)), String.valueOf((long)(y + 1)), imageview11);
}

private void _m12() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 2)), String.valueOf((long)(y + 1)), imageview12);
}

private void _m13() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 3)), String.valueOf((long)(y)), imageview13);
}

private void _m14() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 2)), String.valueOf((long)(y)), imageview14);
}

private void _m15() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 1)), String.valueOf((long)(y)), interact_left_img);
}

//player tile
private void _m16() {
// The player's own cell changes only the player view's background, so the map never overwrites the
// miner image set by the animations.
_set_players_bg_img();
}

private void _m17() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 1)), String.valueOf((long)(y)), interact_right_img);
}

private void _m18() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 2)), String.valueOf((long)(y)), imageview18);
}

private void _m19() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 3)), String.valueOf((long)(y - 1)), imageview19);
}

private void _m20() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 2)), String.valueOf((long)(y - 1)), imageview20);
}

private void _m21() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 1)), String.valueOf((long)(y - 1)), imageview21);
}

private void _m22() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x)), String.valueOf((long)(y - 1)), interact_bott_img);
}

private void _m23() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 1)), String.valueOf((long)(y - 1)), imageview23);
}

private void _m24() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 2)), String.valueOf((long)(y - 1)), imageview24);
}

private void _m25() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 3)), String.valueOf((long)(y - 2)), imageview25);
}

private void _m26() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 2)), String.valueOf((long)(y - 2)), imageview26);
}

private void _m27() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 1)), String.valueOf((long)(y - 2)), imageview27);
}

private void _m28() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x)), String.valueOf((long)(y - 2)), imageview28);
}

private void _m29() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 1)), String.valueOf((long)(y - 2)), imageview29);
}

private void _m30() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 2)), String.valueOf((long)(y - 2)), imageview30);
}

private void _m31() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 3)), String.valueOf((long)(y - 3)), imageview31);
}

private void _m32() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 2)), String.valueOf((long)(y - 3)), imageview32);
}

private void _m33() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x - 1)), String.valueOf((long)(y - 3)), imageview33);
}

private void _m34() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x)), String.valueOf((long)(y - 3)), imageview34);
}

private void _m35() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 1)), String.valueOf((long)(y - 3)), imageview35);
}

private void _m36() {
_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 2)), String.valueOf((long)(y - 3)), imageview36);
}


/**
 * Looks up the cell: ids "1" to "15" go to _set_floor_chunks, and anything else goes to
 * _set_m_blocks2, which also handles missing keys. The coordinates are parsed and cast back to
 * whole numbers before they are joined, so "6" and "6.0" give the same key. A non-numeric
 * coordinate makes parseDouble throw.
 */
private void _set_m_blocks(final SharedPreferences _data, final String _posx, final String _posy, final ImageView _imgtest) {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("1")) {
_set_floor_chunks(_imgtest, 1);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("2")) {
_set_floor_chunks(_imgtest, 2);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("3")) {
_set_floor_chunks(_imgtest, 3);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("4")) {
_set_floor_chunks(_imgtest, 4);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("5")) {
_set_floor_chunks(_imgtest, 5);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("6")) {
_set_floor_chunks(_imgtest, 6);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("7")) {
_set_floor_chunks(_imgtest, 7);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("8")) {
_set_floor_chunks(_imgtest, 8);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("9")) {
_set_floor_chunks(_imgtest, 9);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("10")) {
_set_floor_chunks(_imgtest, 10);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("11")) {
_set_floor_chunks(_imgtest, 11);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("12")) {
_set_floor_chunks(_imgtest, 12);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("13")) {
_set_floor_chunks(_imgtest, 13);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("14")) {
_set_floor_chunks(_imgtest, 14);
}
else {
if (_data.getString(String.valueOf((long)(Double.parseDouble(_posx))).concat(String.valueOf((long)(Double.parseDouble(_posy)))), "").equals("15")) {
_set_floor_chunks(_imgtest, 15);
}
else {
_set_m_blocks2(_data, _posx, _posy, _imgtest);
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
}
}
}
}
}
}

/**
 * Redraws all 36 grid tiles and the eight extra views to the right from the current x and y. Any
 * change to x, y or a nearby cell needs a call here, or the screen keeps showing the old cells.
 */
private void _setmap() {
//row-3
_m1();
_m2();
_m3();
_m4();
_m5();
_m6();
//row-2
_m7();
_m8();
_m9();
_m10();
_m11();
_m12();
//row-1
_m13();
_m14();
_m15();
_m16();
_m17();
_m18();
//row0
_m19();
_m20();
_m21();
_m22();
_m23();
_m24();
//row1
_m25();
_m26();
_m27();
_m28();
_m29();
_m30();
//row2
_m31();
_m32();
_m33();
_m34();
_m35();
_m36();
//negmap position y 1 sub images
_mtest();
//negmap position y 2 sub images
_setimgtest2();
//negmap position y 3 sub images
_setimgtest3();
//negmap position y 4 sub images
_imgtest4set();
//negmap position y 5 sub images
_setimgtest5();
//negmap position y 6 sub images
_setimgtest6();
//negmap position y 7 sub images
_setimgtest7();
//negmap position y 8 sub images
_setimgtest8();
}

/**
 * Sets the position and saves it as whole numbers under "X" and "Y" in movedatadig. For example,
 * (6.0, 99.0) is stored as "6" and "99".
 */
private void _moving(final double _x, final double _y) {
x = _x;
y = _y;
movedatadig.edit().putString("X", String.valueOf((long)(_x))).commit();
movedatadig.edit().putString("Y", String.valueOf((long)(_y))).commit();
}


//seta imgs usadas as tiles de caverna
private void _set_sprites(final ImageView _speedimg, final double _block) {
// This is the second stage of the tile dispatch. Id 40 gets default_image. In adventure mode it
// also gets grass1 behind it when movedata's cell at the player's position, not at the tile's own
// cell, holds "1" or "2". Every id then goes on to _set_nature_chunks.
if (_block == 40) {
_speedimg.setImageResource(R.drawable.default_image);
if (movedata.getString("gamemode", "").equals("adventure")) {
if (movedata.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y))), "").equals("1")) {
_speedimg.setBackgroundResource(R.drawable.grass1);
}
if (movedata.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y))), "").equals("2")) {
_speedimg.setBackgroundResource(R.drawable.grass1);
}
}
}
_set_nature_chunks(_speedimg, _block);
}


//seta as imgs de caverna conforme o bloco salvo da posicao
private void _set_floor_chunks(final ImageView _floor_img, final double _block) {
// This is the first of three dispatch stages: it handles ids 1 to 14, _set_nature_chunks handles
// 21 to 25 and 66 to 69, and _set_special_blocks handles 27 to 31. Every id passes through all
// three stages, and each stage touches only its own ids. An id that no stage knows, such as 15,
// leaves the view's previous images. Example: "7" draws woodchunkdone over the emptyblock
// background.
if (_block == 1) {
//dirt chunk
_floor_img.setBackgroundResource(R.drawable.ndirthd);
_floor_img.setImageResource(R.drawable.emptyimg);
}
if (_block == 2) {
//dirt chunk
_floor_img.setBackgroundResource(R.drawable.ndirthd);
//dirt chunk
_floor_img.setImageResource(R.drawable.emptyimg);
}
if (_block == 3) {
//water chunk
_floor_img.setBackgroundResource(R.drawable.waterchunk);
//water chunk
_floor_img.setImageResource(R.drawable.waterchunk);
}
if (_block == 4) {
//cavern background img
_floor_img.setImageResource(R.drawable.emptyblock);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 5) {
//stone pixel
_floor_img.setImageResource(R.drawable.boreholedigger3);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 6) {
//stone chunk
_floor_img.setImageResource(R.drawable.rocknewnew);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 7) {
//wood chunk
_floor_img.setImageResource(R.drawable.woodchunkdone);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 8) {
//coin chunk
_floor_img.setImageResource(R.drawable.coinblock);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 9) {
//coconut chunk
_floor_img.setImageResource(R.drawable.coconutblock);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 10) {
//rupy chunk
_floor_img.setImageResource(R.drawable.rupydirtblock);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 11) {
//water pixel
_floor_img.setImageResource(R.drawable.waterchunkdig);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 12) {
//ladder
_floor_img.setImageResource(R.drawable.ladder);
//cavern background img
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 13) {
//empty chunk
_floor_img.setImageResource(R.drawable.emptyblock);
//empty chunk
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
if (_block == 14) {
//tilebug (tombstone)
_floor_img.setImageResource(R.drawable.tombstone);
//empty tile
_floor_img.setBackgroundResource(R.drawable.emptyblock);
}
// The call below runs even after a match here, so the later stages must not handle ids 1 to 14.
_set_sprites(_floor_img, _block);
}


/**
 * Handles the surface and sky ids and the two-tile picture drawn by 66 on the left and 67 on the
 * right, both on the skyfour background. Ids 68 and 69 draw the same pair of images.
 */
private void _set_nature_chunks(final ImageView _speedimg, final double _block) {
if (_block == 21) {
_speedimg.setBackgroundResource(R.drawable.grass1);
//tree
_speedimg.setImageResource(R.drawable.oaktree1);
}
if (_block == 22) {
_speedimg.setBackgroundResource(R.drawable.skyone);
_speedimg.setImageResource(R.drawable.skyone);
}
if (_block == 23) {
_speedimg.setBackgroundResource(R.drawable.skytwo);
_speedimg.setImageResource(R.drawable.skytwo);
}
if (_block == 24) {
_speedimg.setBackgroundResource(R.drawable.skythree);
_speedimg.setImageResource(R.drawable.skythree);
}
if (_block == 25) {
_speedimg.setBackgroundResource(R.drawable.skyfour);
_speedimg.setImageResource(R.drawable.skyfour);
}
// Ids 66 and 67 must sit side by side in the grid for the two halves to line up.
if (_block == 66) {
_speedimg.setImageResource(R.drawable.warromleft);
_speedimg.setBackgroundResource(R.drawable.skyfour);
}
if (_block == 67) {
_speedimg.setImageResource(R.drawable.warroomright);
_speedimg.setBackgroundResource(R.drawable.skyfour);
}
if (_block == 68) {
//rope
_speedimg.setImageResource(R.drawable.skyone);
_speedimg.setBackgroundResource(R.drawable.skyfour);
}
if (_block == 69) {
//caves
_speedimg.setImageResource(R.drawable.skyone);
_speedimg.setBackgroundResource(R.drawable.skyfour);
}
// Every id is passed on to the last stage, including ids already drawn here.
_set_special_blocks(_speedimg, _block);
}


/**
 * Fills the no-dig list only when "speedtool" is "shovel". Any other tool leaves the list as it
 * was, which is empty at start. With the shovel, ids 6, 11 and 14 cannot be dug.
 */
private void _notpositionslist() {
if (toolselected.getString("speedtool", "").equals("shovel")) {
notpositions.clear();
//stone chunk
notpositions.add("6");
//water pixel
notpositions.add("11");
//tilebug
notpositions.add("14");
}
}


/**
 * Writes block id _type into movedataspeeddig under the key _postx followed by _posty. For
 * example, "6" and "98" give key "698". Only the "cheesedoodle" branch redraws the grid, so
 * callers of the plain branch run _setmap themselves.
 */
private void _build(final ImageView _block, final String _postx, final String _posty, final String _type) {
// Only the "cheesedoodle" value takes the editing branch. initializeLogic stores "milk", so during
// play the else branch runs.
if (settings.getString("admin", "").equals("cheesedoodle")){
blocks = _type;
movedataspeeddig.edit().putString(_postx.concat(_posty), _type).commit();
_setmap();
drawisland = new HashMap<>();
drawisland.put("block", _type);
drawisland.put("position", _postx.concat(_posty));
// The first entry is stored alone, and later ones are joined with a leading comma. "map" therefore
// holds a comma-separated run of JSON objects with no enclosing brackets.
if (movedataspeeddig.getString("map", "").equals("")) {
movedataspeeddig.edit().putString("map", new Gson().toJson(drawisland)).commit();
}
else {
movedataspeeddig.edit().putString("map", movedataspeeddig.getString("map", "").concat(",".concat(new Gson().toJson(drawisland)))).commit();
}
drawisland.clear();
}
else{
// The plain branch writes only the cell and leaves the "map" log untouched.
movedataspeeddig.edit().putString(_postx.concat(_posty), _type).commit();
}
}


/**
 * Frame indexes 0 to 7 map onto a four-step cycle (r1, r2, r1, r3) of the dig-right sprites, after
 * the player background is reset from its cell. In adventure mode only the background changes.
 */
private void _walkright(final double _framectrl) {
_set_players_bg_img();
if (!movedata.getString("gamemode", "").equals("adventure")) {
if (_framectrl == 0) {
//standright
player.setImageResource(R.drawable.minerdigr1);
}
if (_framectrl == 1) {
//right 1
player.setImageResource(R.drawable.minerdigr2);
}
if (_framectrl == 2) {
//standright
player.setImageResource(R.drawable.minerdigr1);
}
if (_framectrl == 3) {
//right 3
player.setImageResource(R.drawable.minerdigr3);
}
if (_framectrl == 4) {
//standright
player.setImageResource(R.drawable.minerdigr1);
}
if (_framectrl == 5) {
//right 1
player.setImageResource(R.drawable.minerdigr2);
}
if (_framectrl == 6) {
//standright
player.setImageResource(R.drawable.minerdigr1);
}
if (_framectrl == 7) {
//right 3
player.setImageResource(R.drawable.minerdigr3);
}
}
}


/**
 * Only adventure mode changes the background: worlds 1 clears it and worlds 2 sets grass1.
 */
private void _setbg(final View _v) {
if (movedata.getString("gamemode", "").equals("adventure")) {
if (worlds == 1) {
_v.setBackgroundResource(0);
}
if (worlds == 2) {
_v.setBackgroundResource(R.drawable.grass1);
}
}
}

	/**
	 * Both modes draw the same eight-frame cycle (left1, left2, left1, left3, repeated). Frame
	 * values outside 0 to 7 leave the current image.
	 */
	private void _walkleft(final double _fr) {
		if (movedata.getString("gamemode", "").equals("adventure")) {
			if (_fr == 0) {
				player.setImageResource(R.drawable.minerleft1newhd);
			}
			if (_fr == 1) {
				player.setImageResource(R.drawable.minerleft2newhd);
			}
			if (_fr == 2) {
				player.setImageResource(R.drawable.minerleft1newhd);
			}
			if (_fr == 3) {
				player.setImageResource(R.drawable.minerleft3newhd);
			}
			if (_fr == 4) {
				player.setImageResource(R.drawable.minerleft1newhd);
			}
			if (_fr == 5) {
				player.setImageResource(R.drawable.minerleft2newhd);
			}
			if (_fr == 6) {
				player.setImageResource(R.drawable.minerleft1newhd);
			}
			if (_fr == 7) {
				player.setImageResource(R.drawable.minerleft3newhd);
			}
		}
		else {
			if (_fr == 0) {
				player.setImageResource(R.drawable.minerleft1newhd);
			}
			if (_fr == 1) {
				player.setImageResource(R.drawable.minerleft2newhd);
			}
			if (_fr == 2) {
				player.setImageResource(R.drawable.minerleft1newhd);
			}
			if (_fr == 3) {
				player.setImageResource(R.drawable.minerleft3newhd);
			}
			if (_fr == 4) {
				player.setImageResource(R.drawable.minerleft1newhd);
			}
			if (_fr == 5) {
				player.setImageResource(R.drawable.minerleft2newhd);
			}
			if (_fr == 6) {
				player.setImageResource(R.drawable.minerleft1newhd);
			}
			if (_fr == 7) {
				player.setImageResource(R.drawable.minerleft3newhd);
			}
		}
	}

	/**
	 * Appends "1" to "26" to items_list. Each call appends the full set again.
	 */
	private void _set_item_numbers() {
		items_list.add("1");
		items_list.add("2");
		items_list.add("3");
		items_list.add("4");
		items_list.add("5");
		items_list.add("6");
		items_list.add("7");
		items_list.add("8");
		items_list.add("9");
		items_list.add("10");
		items_list.add("11");
		items_list.add("12");
		items_list.add("13");
		items_list.add("14");
		items_list.add("15");
		items_list.add("16");
		items_list.add("17");
		items_list.add("18");
		items_list.add("19");
		items_list.add("20");
		items_list.add("21");
		items_list.add("22");
		items_list.add("23");
		items_list.add("24");
		items_list.add("25");
		items_list.add("26");
	}

	/**
	 * This is the second half of the lookup: ids "16" to "35" and "66" to "69" go to
	 * _set_floor_chunks. Any other value, including a missing key, falls through to the dirt
	 * images at the end, so a cell that was never written shows as solid dirt.
	 */
	private void _set_m_blocks2(final SharedPreferences _filename, final String _xblock, final String _yblock, final ImageView _imgvw) {
		if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("16")) {
			_set_floor_chunks(_imgvw, 16);
		}
		else {
			if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("17")) {
				_set_floor_chunks(_imgvw, 17);
			}
			else {
				if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("18")) {
					_set_floor_chunks(_imgvw, 18);
				}
				else {
					if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("19")) {
						_set_floor_chunks(_imgvw, 19);
					}
					else {
						if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("20")) {
							_set_floor_chunks(_imgvw, 20);
						}
						else {
							if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("21")) {
								_set_floor_chunks(_imgvw, 21);
							}
							else {
								if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("22")) {
									_set_floor_chunks(_imgvw, 22);
								}
								else {
									if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("23")) {
										_set_floor_chunks(_imgvw, 23);
									}
									else {
										if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("24")) {
											_set_floor_chunks(_imgvw, 24);
										}
										else {
											if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("25")) {
												_set_floor_chunks(_imgvw, 25);
											}
											else {
												if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("26")) {
													_set_floor_chunks(_imgvw, 26);
												}
												else {
													if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("27")) {
														_set_floor_chunks(_imgvw, 27);
													}
													else {
														if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("28")) {
															_set_floor_chunks(_imgvw, 28);
														}
														else {
															if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("29")) {
																_set_floor_chunks(_imgvw, 29);
															}
															else {
																if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("30")) {
																	_set_floor_chunks(_imgvw, 30);
																}
																else {
																	if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("31")) {
																		_set_floor_chunks(_imgvw, 31);
																	}
																	else {
																		if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("32")) {
																			_set_floor_chunks(_imgvw, 32);
																		}
																		else {
																			if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("33")) {
																				_set_floor_chunks(_imgvw, 33);
																			}
																			else {
																				if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("34")) {
																					_set_floor_chunks(_imgvw, 34);
																				}
																				else {
																					if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("35")) {
																						_set_floor_chunks(_imgvw, 35);
																					}
																					else {
																						if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("66")) {
																							_set_floor_chunks(_imgvw, 66);
																						}
																						else {
																							if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("67")) {
																								_set_floor_chunks(_imgvw, 67);
																							}
																							else {
																								if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("68")) {
																									_set_floor_chunks(_imgvw, 68);
																								}
																								else {
																									if (_filename.getString(String.valueOf((long)(Double.parseDouble(_xblock))).concat(String.valueOf((long)(Double.parseDouble(_yblock)))), "").equals("69")) {
																										_set_floor_chunks(_imgvw, 69);
																									}
																									else {
																										// Missing keys and unknown ids both land here. Both
																										// layers are set, so nothing of the previous cell
																										// shows through.
																										_imgvw.setImageResource(R.drawable.ndirthd);
																										_imgvw.setBackgroundResource(R.drawable.ndirthd);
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
					}
				}
			}
		}
	}

	/**
	 * In adventure mode this animates the player's back view. Otherwise the player image is left
	 * alone and the pull-out frames are drawn on the two tiles above, ineract_topimg at y + 1 and
	 * imageview4 at y + 2, over shaftbg. Frames -1 and 0 both show pullout1.
	 */
	private void _walk_up(final double _fr) {
		if (movedata.getString("gamemode", "").equals("adventure")) {
			if (_fr == 0) {
				player.setImageResource(R.drawable.miner1backnewhd);
			}
			if (_fr == 1) {
				player.setImageResource(R.drawable.miner2backnewhd);
			}
			if (_fr == 2) {
				player.setImageResource(R.drawable.miner1backnewhd);
			}
			if (_fr == 3) {
				player.setImageResource(R.drawable.miner3backnewhd);
			}
			if (_fr == 4) {
				player.setImageResource(R.drawable.miner1backnewhd);
			}
			if (_fr == 5) {
				player.setImageResource(R.drawable.miner2backnewhd);
			}
			if (_fr == 6) {
				player.setImageResource(R.drawable.miner1backnewhd);
			}
			if (_fr == 7) {
				player.setImageResource(R.drawable.miner3backnewhd);
			}
		}
		else {
			// The shaft background is set before the frame check, so even a frame value with no
			// branch still changes both backgrounds.
			ineract_topimg.setBackgroundResource(R.drawable.shaftbg);
			imageview4.setBackgroundResource(R.drawable.shaftbg);
			if (_fr == -1) {
				ineract_topimg.setImageResource(R.drawable.pullout1);
				imageview4.setImageResource(R.drawable.pullout1);
			}
			if (_fr == 0) {
				ineract_topimg.setImageResource(R.drawable.pullout1);
				imageview4.setImageResource(R.drawable.pullout1);
			}
			if (_fr == 1) {
				ineract_topimg.setImageResource(R.drawable.pullout2);
				imageview4.setImageResource(R.drawable.pullout2);
			}
			if (_fr == 2) {
				ineract_topimg.setImageResource(R.drawable.pullout3);
				imageview4.setImageResource(R.drawable.pullout3);
			}
			if (_fr == 3) {
				ineract_topimg.setImageResource(R.drawable.pullout4);
				imageview4.setImageResource(R.drawable.pullout4);
			}
			if (_fr == 4) {
				ineract_topimg.setImageResource(R.drawable.pullout5);
				imageview4.setImageResource(R.drawable.pullout5);
			}
			if (_fr == 5) {
				ineract_topimg.setImageResource(R.drawable.pullout6);
				imageview4.setImageResource(R.drawable.pullout6);
			}
			if (_fr == 6) {
				ineract_topimg.setImageResource(R.drawable.pullout1);
				imageview4.setImageResource(R.drawable.pullout1);
			}
		}
	}

	/**
	 * Adventure mode cycles the front-facing sprites. Other modes reuse the dig-right frames with
	 * the same r1, r2, r1, r3 pattern as _walkright.
	 */
	private void _walk_down(final double _fr) {
		if (movedata.getString("gamemode", "").equals("adventure")) {
			if (_fr == 0) {
				player.setImageResource(R.drawable.miner1frontnewhd);
			}
			if (_fr == 1) {
				player.setImageResource(R.drawable.miner2frontnewhd);
			}
			if (_fr == 2) {
				player.setImageResource(R.drawable.miner1frontnewhd);
			}
			if (_fr == 3) {
				player.setImageResource(R.drawable.miner3frontnewhd);
			}
			if (_fr == 4) {
				player.setImageResource(R.drawable.miner1frontnewhd);
			}
			if (_fr == 5) {
				player.setImageResource(R.drawable.miner2frontnewhd);
			}
			if (_fr == 6) {
				player.setImageResource(R.drawable.miner1frontnewhd);
			}
			if (_fr == 7) {
				player.setImageResource(R.drawable.miner3frontnewhd);
			}
		}
		else {
			if (_fr == 0) {
				player.setImageResource(R.drawable.minerdigr1);
			}
			if (_fr == 1) {
				player.setImageResource(R.drawable.minerdigr2);
			}
			if (_fr == 2) {
				player.setImageResource(R.drawable.minerdigr1);
			}
			if (_fr == 3) {
				player.setImageResource(R.drawable.minerdigr3);
			}
			if (_fr == 4) {
				player.setImageResource(R.drawable.minerdigr1);
			}
			if (_fr == 5) {
				player.setImageResource(R.drawable.minerdigr2);
			}
			if (_fr == 6) {
				player.setImageResource(R.drawable.minerdigr1);
			}
			if (_fr == 7) {
				player.setImageResource(R.drawable.minerdigr3);
			}
		}
	}

	/**
	 * Only ids 12, 13 and 25 at the player's cell change the background. Any other id keeps the
	 * background already set.
	 */
	private void _set_players_bg_img() {
		if (movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y))), "").equals("12")) {
			player.setBackgroundResource(R.drawable.ladderemptyblock);
		}
		if (movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y))), "").equals("13")) {
			player.setBackgroundResource(R.drawable.emptyblock);
		}
		if (movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y))), "").equals("25")) {
			player.setBackgroundResource(R.drawable.skyfour);
		}
	}

	/**
	 * Marks a right dig as active, swaps in the pressed button image and runs animate once forward
	 * and once back on the player (repeat count 1, REVERSE mode).
	 */
	private void _boolrighttrue_dig() {
		rightbutton = true;
		dpadright.setBackgroundResource(R.drawable.dpadrightpressed);
		animate.setTarget(player);
		animate.setFloatValues(0.0f, 1.0f);
		animate.setInterpolator(new LinearInterpolator());
		animate.setRepeatMode(ValueAnimator.REVERSE);
		animate.setRepeatCount(1);
		animate.start();
	}

	/**
	 * Ends a right dig: sets the frame counter to 0, draws the standing sprite, resets the button
	 * image, and cancels the animator and its two timer tasks.
	 */
	private void _boolrightfalse_dig() {
		fr = 0;
		_walkright(0);
		rightbutton = false;
		dpadright.setBackgroundResource(R.drawable.dpadright);
		animate.cancel();
		timerright.cancel();
		timerright2.cancel();
	}

	private void _boollefttrue_dig() {
		leftbutton = true;
		dpadleft.setBackgroundResource(R.drawable.dpadleftpressed);
		animateleft.setTarget(player);
		animateleft.setFloatValues(0.0f, 1.0f);
		animateleft.setInterpolator(new LinearInterpolator());
		animateleft.setRepeatMode(ValueAnimator.REVERSE);
		animateleft.setRepeatCount(1);
		animateleft.start();
	}

	/**
	 * Runs only while a left dig is active, so a second call changes nothing.
	 */
	private void _boolleftfalse_dig() {
		if (leftbutton) {
			leftbutton = false;
			dpadleft.setBackgroundResource(R.drawable.dpadleft);
			fr = 0;
			_walkleft(0);
			animateleft.cancel();
			timerleft.cancel();
			timerleft2.cancel();
		}
	}

	/**
	 * Sets downbutton, shows startbutton2 on the drill button 100 ms later and switches it back
	 * 100 ms after that, then runs animate_down once forward and back.
	 */
	private void _booldowntrue_dig() {
		downbutton = true;
		// briefly flash the drill button
		t3 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						placedrillbutton.setImageResource(R.drawable.startbutton2);
						t3 = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										placedrillbutton.setImageResource(R.drawable.startbutton);
									}
								});
							}
						};
						_timer.schedule(t3, 100);
					}
				});
			}
		};
		_timer.schedule(t3, 100);
		animate_down.setTarget(player);
		animate_down.setFloatValues(0.0f, 1.0f);
		animate_down.setInterpolator(new LinearInterpolator());
		animate_down.setRepeatMode(ValueAnimator.REVERSE);
		animate_down.setRepeatCount(1);
		animate_down.start();
	}

	/**
	 * Cancels whatever task t held last.
	 */
	private void _booldownfalse_dig() {
		downbutton = false;
		dpaddown.setBackgroundResource(R.drawable.dpaddown);
		t.cancel();
	}

	/**
	 * Rebuilds the item rows in a fixed order from the totals in items. A key is listed only when
	 * it holds a number of 1 or more. Example: "coins" = "3" adds a Coin row, while "0" or a
	 * missing key adds none. A non-numeric value makes parseDouble throw. The per-run "current"
	 * counts are not shown here.
	 */
	private void _set_players_items() {
		items_collected_list.clear();
		if (!items.getString("treebranch", "").equals("")) {
			if (!(Double.parseDouble(items.getString("treebranch", "")) < 1)) {
				HashMap<String, Object> itemscollected = new HashMap<>();
				itemscollected.put("items", "Branch");
				items_collected_list.add(items_collected_list.size(), itemscollected);
			}
		}
		if (!items.getString("stick", "").equals("")) {
			if (!(Double.parseDouble(items.getString("stick", "")) < 1)) {
				HashMap<String, Object> itemscollected = new HashMap<>();
				itemscollected.put("items", "Stick");
				items_collected_list.add(items_collected_list.size(), itemscollected);
			}
		}
		if (!items.getString("rock", "").equals("")) {
			if (!(Double.parseDouble(items.getString("rock", "")) < 1)) {
				HashMap<String, Object> itemscollected = new HashMap<>();
				itemscollected.put("items", "Rocks");
				items_collected_list.add(items_collected_list.size(), itemscollected);
			}
		}
		if (!items.getString("ironore", "").equals("")) {
			if (!(Double.parseDouble(items.getString("ironore", "")) < 1)) {
				HashMap<String, Object> itemscollected = new HashMap<>();
				itemscollected.put("items", "Iron Ore");
				items_collected_list.add(items_collected_list.size(), itemscollected);
			}
		}
		if (!items.getString("tinore", "").equals("")) {
			if (!(Double.parseDouble(items.getString("tinore", "")) < 1)) {
				HashMap<String, Object> itemscollected = new HashMap<>();
				itemscollected.put("items", "Tin Ore");
				items_collected_list.add(items_collected_list.size(), itemscollected);
			}
		}
		if (!items.getString("coalore", "").equals("")) {
			if (!(Double.parseDouble(items.getString("coalore", "")) < 1)) {
				HashMap<String, Object> itemscollected = new HashMap<>();
				itemscollected.put("items", "Coal Ore");
				items_collected_list.add(items_collected_list.size(), itemscollected);
			}
		}
		if (!items.getString("string", "").equals("")) {
			if (!(Double.parseDouble(items.getString("string", "")) < 1)) {
				HashMap<String, Object> itemscollected = new HashMap<>();
				itemscollected.put("items", "String");
				items_collected_list.add(items_collected_list.size(), itemscollected);
			}
		}
		if (!items.getString("coins", "").equals("")) {
			if (!(Double.parseDouble(items.getString("coins", "")) < 1)) {
				HashMap<String, Object> itemscollected = new HashMap<>();
				itemscollected.put("items", "Coin");
				items_collected_list.add(items_collected_list.size(), itemscollected);
			}
		}
		if (!items.getString("coconut", "").equals("")) {
			if (!(Double.parseDouble(items.getString("coconut", "")) < 1)) {
				HashMap<String, Object> itemscollected = new HashMap<>();
				itemscollected.put("items", "Coconut Fibre");
				items_collected_list.add(items_collected_list.size(), itemscollected);
			}
		}
		if (!items.getString("wood", "").equals("")) {
			if (!(Double.parseDouble(items.getString("wood", "")) < 1)) {
				HashMap<String, Object> itemscollected = new HashMap<>();
				itemscollected.put("items", "Wood");
				items_collected_list.add(items_collected_list.size(), itemscollected);
			}
		}
		if (!items.getString("rupee", "").equals("")) {
			if (!(Double.parseDouble(items.getString("rupee", "")) < 1)) {
				HashMap<String, Object> itemscollected = new HashMap<>();
				itemscollected.put("items", "Rupee");
				items_collected_list.add(items_collected_list.size(), itemscollected);
			}
		}
		// ItemslistAdapter reads items_collected_list directly, so the list must be complete
		// before the adapter is set.
		itemslist.setAdapter(new ItemslistAdapter(items_collected_list));
	}

	/**
	 * Gives the view a white card with 25-pixel corners and elevation 8.
	 */
	private void _set_styles(View _view) {
		GradientDrawable _drawable = new GradientDrawable();
		_drawable.setColor(Color.parseColor("#FFFFFF"));
		_drawable.setCornerRadius(25.0f);
		_drawable.setStroke(2, Color.parseColor("#FFFFFF"));
		_view.setBackground(_drawable);
		_view.setElevation(8.0f);
	}

	// Draws the special item blocks (ids 27 to 31) over an empty background.
	private void _set_special_blocks(final ImageView _imgview, final double _m_num) {
		
		if(_m_num == 27) {
			_imgview.setImageResource(R.drawable.mapsecret);
			_imgview.setBackgroundResource(R.drawable.emptyblock);
		}
		
		if(_m_num == 28) {
			_imgview.setImageResource(R.drawable.slab);
			_imgview.setBackgroundResource(R.drawable.emptyblock);
		}
		
		if(_m_num == 29) {
			_imgview.setImageResource(R.drawable.cross);
			_imgview.setBackgroundResource(R.drawable.emptyblock);
		}
		
		if(_m_num == 30) {
			_imgview.setImageResource(R.drawable.humanremains);
			_imgview.setBackgroundResource(R.drawable.emptyblock);
		}
		
		if(_m_num == 31) {
			_imgview.setImageResource(R.drawable.chest);
			_imgview.setBackgroundResource(R.drawable.emptyblock);
		}
	}
	
	
	/**
	 * Uses the same rule as _set_players_items: a tool is listed when its count is a number of 1
	 * or more. Each check tests "" first, so || stops before parseDouble sees a missing key. Only
	 * listed tools update their count field; Claw Bit adds a row but sets no field.
	 */
	private void _set_tool_list() {
		toolslistmap.clear();
		
		if(items.getString("tricone bit", "").equals("") || Double.parseDouble(items.getString("tricone bit", "")) < 1) {
		}
		else {
			HashMap<String, Object> map = new HashMap<>();
			map.put("tools", "Tricone Bit");
			toolslistmap.add(toolslistmap.size(), map);
			triconebitdamage = Double.parseDouble(items.getString("tricone bit", ""));
		}
		
		if(items.getString("spearpoint bit", "").equals("") || Double.parseDouble(items.getString("spearpoint bit", "")) < 1) {
		}
		else {
			HashMap<String, Object> map = new HashMap<>();
			map.put("tools", "Spear Point Bit");
			toolslistmap.add(toolslistmap.size(), map);
			spearbitdamage = Double.parseDouble(items.getString("spearpoint bit", ""));
		}
		
		if(items.getString("claw bit", "").equals("") || Double.parseDouble(items.getString("claw bit", "")) < 1) {
		}
		else {
			HashMap<String, Object> map = new HashMap<>();
			map.put("tools", "Claw Bit");
			toolslistmap.add(toolslistmap.size(), map);
		}
		
		if(items.getString("shafts", "").equals("") || Double.parseDouble(items.getString("shafts", "")) < 1) {
		}
		else {
			HashMap<String, Object> map = new HashMap<>();
			map.put("tools", "Shafts");
			toolslistmap.add(toolslistmap.size(), map);
			shaft_amount = Double.parseDouble(items.getString("shafts", ""));
		}
		
		if(items.getString("fuel tank", "").equals("") || Double.parseDouble(items.getString("fuel tank", "")) < 1) {
		}
		else {
			HashMap<String, Object> map = new HashMap<>();
			map.put("tools", "Fuel Tank");
			toolslistmap.add(toolslistmap.size(), map);
			fueltanknum = Double.parseDouble(items.getString("fuel tank", ""));
		}
		
		toolslist.setAdapter(new ToolslistAdapter(toolslistmap));
	}
	
	
	/**
	 * Black background, 30-pixel corners, white 4-pixel stroke and elevation 10. Menus and dialogs
	 * share this style.
	 */
	private void _set_menu_style(final View _view) {
		
		
		android.graphics.drawable.GradientDrawable f = new android.graphics.drawable.GradientDrawable();
		f.setColor(Color.parseColor("#000000"));
		f.setCornerRadius(30);
		f.setStroke(4,
		Color.parseColor("#FFFFFF"));
		_view.setBackground(f);
		
		_view.setElevation(10);
	}
	
	
	/**
	 * Shows _txt with the long duration, using the custom_toast layout styled black with a pale
	 * 2-pixel stroke and the oim font.
	 */
	private void _customtoast(final String _txt) {
		final View layout = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup)findViewById(R.id.customtoastview));
		TextView textToast;
		textToast = layout.findViewById(R.id.textviewtoast);
		LinearLayout linearToast;
		linearToast = layout.findViewById(R.id.customtoastview);
		textToast.setText(_txt);
		Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
		toast.setGravity(Gravity.CENTER, 0, 50);
		
		
		android.graphics.drawable.GradientDrawable f = new android.graphics.drawable.GradientDrawable();
		f.setColor(Color.parseColor("#000000"));
		f.setCornerRadius(18);
		f.setStroke(2,
		Color.parseColor("#FFFFCF"));
		textToast.setBackground(f);
		
		linearToast.setElevation(8);
		
		textToast.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		
	}
	
	
	/**
	 * Reads "tool", not the "speedtool" key that initializeLogic writes. Any value other than the
	 * two bit names leaves the player image unchanged.
	 */
	private void _set_tool_img() {
		if(toolselected.getString("tool", "").equals("tricone bit")) {
			player.setImageResource(R.drawable.dig1);
		}
		else {
			if(toolselected.getString("tool", "").equals("spearpoint bit")) {
				player.setImageResource(R.drawable.spearbit1);
			}
		}
	}
	
	
	/**
	 * Draws the cell at (x + 3, y) into testimgfloor. Together with _setimgtest2 to _setimgtest8,
	 * this fills two extra columns, x + 3 and x + 4, for rows y + 2 down to y - 1.
	 */
	private void _mtest() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 3)), String.valueOf((long)(y)), testimgfloor);
	}
	
	
	/**
	 * The offset is 64 raw pixels; setTranslationX does not scale it by screen density.
	 */
	private void _set_img_trans(final ImageView _imgview) {
		_imgview.setTranslationX(64);
	}
	
	
	private void _setimgtest2() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 3)), String.valueOf((long)(y - 1)), testimg2);
	}
	
	
	/**
	 * Moves listviewdirt, the tiles of rows y + 2 down to y - 1 and the extra views 64 px to the
	 * right. Rows y - 2 and y - 3 (imageview25 to imageview36) stay in place.
	 */
	private void _settransxfloor() {
		listviewdirt.setTranslationX(64);
		_set_img_trans(imageview19);
		_set_img_trans(imageview20);
		_set_img_trans(imageview21);
		_set_img_trans(interact_bott_img);
		_set_img_trans(imageview23);
		_set_img_trans(imageview24);
		_set_img_trans(testimg2);
		_set_img_trans(imgtest4);
		_set_img_trans(imageview13);
		_set_img_trans(imageview14);
		_set_img_trans(interact_left_img);
		_set_img_trans(player);
		_set_img_trans(interact_right_img);
		_set_img_trans(imageview18);
		_set_img_trans(imageview19);
		_set_img_trans(testimgfloor);
		_set_img_trans(imgtest3);
		_set_img_trans(imageview1);
		_set_img_trans(imageview2);
		_set_img_trans(imageview3);
		_set_img_trans(imageview4);
		_set_img_trans(imageview5);
		_set_img_trans(imageview6);
		_set_img_trans(testimg7);
		_set_img_trans(testimg8);
		_set_img_trans(imageview7);
		_set_img_trans(imageview8);
		_set_img_trans(imageview9);
		_set_img_trans(ineract_topimg);
		_set_img_trans(imageview11);
		_set_img_trans(imageview12);
		_set_img_trans(testimg5);
		_set_img_trans(testimg6);
	}
	
	
	private void _setimgtest3() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 4)), String.valueOf((long)(y)), imgtest3);
	}
	
	
	private void _imgtest4set() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 4)), String.valueOf((long)(y - 1)), imgtest4);
	}
	
	
	private void _setimgtest5() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 3)), String.valueOf((long)(y + 1)), testimg5);
	}
	
	
	private void _setimgtest6() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 4)), String.valueOf((long)(y + 1)), testimg6);
	}
	
	
	private void _setimgtest7() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 3)), String.valueOf((long)(y + 2)), testimg7);
	}
	
	
	private void _setimgtest8() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 4)), String.valueOf((long)(y + 2)), testimg8);
	}
	
	
	/**
	 * Mirror of _set_img_trans, shifting by 64 raw pixels to the left.
	 */
	private void _set_img_transleft(final ImageView _imgview) {
		_imgview.setTranslationX(-64);
	}
	
	
	/**
	 * Shows one tutorial step with _txt, in a dialog that neither a back press nor an outside
	 * touch can close. The step is chosen by movedata flags that the OK button advances. An empty
	 * tut1dig is the first step. After that, each "tutNdig" that reads "true" sets itself to
	 * "false", sets the next flag to "true" and calls _set_tutorial for the next step.
	 */
	private void _tutorial_dialog(final String _txt) {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.tutorialdialog, null);
		dialog.setView(dialogLayout);
		final AlertDialog dialog2 = dialog.create();
		dialog2.setCanceledOnTouchOutside(false);
		dialog2.setCancelable(false);
		dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog2.show();
		final TextView textviewtitle = (TextView) dialogLayout.findViewById(R.id.textviewtitle);
		final TextView okbutton = (TextView) dialogLayout.findViewById(R.id.okbutton);
		final ImageView img11 = (ImageView) dialogLayout.findViewById(R.id.img1);
		final ImageView img22 = (ImageView) dialogLayout.findViewById(R.id.img2);
		final LinearLayout dialogtutorialbg = (LinearLayout) dialogLayout.findViewById(R.id.dialogtutorialbg);
		okbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialog2.dismiss();
						// The branches test the flags in step order, so the current step is the
						// first flag still "true", or tut1dig while it is empty.
						if(movedata.getString("tut1dig", "").equals("")) {
							movedata.edit().putString("tut1dig", "true").commit();
							_set_tutorial();
						}
						else if(movedata.getString("tut1dig", "").equals("true")) {
							movedata.edit().putString("tut2dig", "true").commit();
							movedata.edit().putString("tut1dig", "false").commit();
							_set_tutorial();
						}
						else if(movedata.getString("tut2dig", "").equals("true")) {
							movedata.edit().putString("tut3dig", "true").commit();
							movedata.edit().putString("tut2dig", "false").commit();
							_set_tutorial();
						}
						else if(movedata.getString("tut3dig", "").equals("true")) {
							movedata.edit().putString("tut3dig", "false").commit();
							movedata.edit().putString("tut4dig", "true").commit();
							_set_tutorial();
						}
						else if(movedata.getString("tut4dig", "").equals("true")) {
							movedata.edit().putString("tut5dig", "true").commit();
							movedata.edit().putString("tut4dig", "false").commit();
							_set_tutorial();
						}
						else if(movedata.getString("tut5dig", "").equals("true")) {
							// The last step sets tut6dig and opens nothing more. _set_tutorial has
							// no text for tut6dig, so the tutorial ends here.
							movedata.edit().putString("tut6dig", "true").commit();
							movedata.edit().putString("tut5dig", "false").commit();
						}
			}
		});
		img22.setVisibility(View.GONE);
		// okbutton starts hidden, and each step branch below shows it with "Next" or "Done".
		okbutton.setVisibility(View.INVISIBLE);
		textviewtitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		okbutton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		textviewtitle.setText(_txt);
		_set_menu_style(dialogtutorialbg);
		if(movedata.getString("tut1dig", "").equals("")) {
			img11.setImageResource(R.drawable.mapsecret);
			okbutton.setText("Next");
			okbutton.setVisibility(View.VISIBLE);
		}
		else {
			if(movedata.getString("tut1dig", "").equals("true")) {
				img11.setImageResource(R.drawable.digdown1);
				okbutton.setText("Next");
				okbutton.setVisibility(View.VISIBLE);
			}
			else {
				if(movedata.getString("tut2dig", "").equals("true")) {
					img11.setImageResource(R.drawable.ndirthd);
					okbutton.setText("Next");
					okbutton.setVisibility(View.VISIBLE);
				}
				else {
					if(movedata.getString("tut3dig", "").equals("true")) {
						img11.setImageResource(R.drawable.rocknewnew);
						okbutton.setText("Next");
						okbutton.setVisibility(View.VISIBLE);
					}
					else {
						if(movedata.getString("tut4dig", "").equals("true")) {
							img11.setImageResource(R.drawable.fueltank);
							okbutton.setText("Next");
							okbutton.setVisibility(View.VISIBLE);
							// The fuel-tank step sets an image and then hides it, so that step
							// shows text only.
							img11.setVisibility(View.GONE);
						}
						else {
							if(movedata.getString("tut5dig", "").equals("true")) {
								img11.setImageResource(R.drawable.clock1);
								okbutton.setText("Done");
								okbutton.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Picks the text for the current step, checking the flags in the same order as
	 * _tutorial_dialog. Once tut1dig to tut5dig all read "false", nothing is shown.
	 */
	private void _set_tutorial() {
		if(movedata.getString("tut1dig", "").equals("")) {
			_tutorial_dialog("You now have authorization to dig near the Money Pit");
		}
		else {
			if(movedata.getString("tut1dig", "").equals("true")) {
				_tutorial_dialog("You will use a heavy duty jack hammer to dig down to the depths of Oak Island collecting items buried");
			}
			else {
				if(movedata.getString("tut2dig", "").equals("true")) {
					_tutorial_dialog("Tap left, right, up, or down to dig blocks and place ladders");
				}
				else {
					if(movedata.getString("tut3dig", "").equals("true")) {
						_tutorial_dialog("Be careful of obstacles along the way as you could loose everything you find");
					}
					else {
						if(movedata.getString("tut4dig", "").equals("true")) {
							_tutorial_dialog("You'll be able to only dig here daily so make sure to collect as much as possible");
						}
						else {
							if(movedata.getString("tut5dig", "").equals("true")) {
								_tutorial_dialog("You only have 30 seconds to breath underground so dig fast! Good luck!");
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Appends ids 11 and 22 to 25 to notmaplist. Each call appends them again.
	 */
	private void _dont_setmap() {
		notmaplist.add("11");
		notmaplist.add("22");
		notmaplist.add("23");
		notmaplist.add("24");
		notmaplist.add("25");
	}
	
	/**
	 * Applies the oim font in bold to the clock and list headings.
	 */
	private void _fonts() {
		fueltxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 1);
		toolstext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 1);
		toolstext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 1);
		itemstxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 1);
	}
	
	
	
	/**
	 * Both answers set "gameover" to "true" and close this screen 1 ms later through the timer.
	 * "yes" first starts PlayActivity; "no" only finishes.
	 */
	private void _gameoverdialog() {
		final AlertDialog.Builder gameoverdialogs = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.gameoverdialog, null);
		gameoverdialogs.setView(dialogLayout);
		final AlertDialog dialog = gameoverdialogs.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
		final TextView gameovertxt = (TextView) dialogLayout.findViewById(R.id.gameovertxt);
		final TextView gameoverhint = (TextView) dialogLayout.findViewById(R.id.gameoverhint);
		final TextView yes = (TextView) dialogLayout.findViewById(R.id.yes);
		final TextView no = (TextView) dialogLayout.findViewById(R.id.no);
		final LinearLayout dialogbggo = (LinearLayout) dialogLayout.findViewById(R.id.dialogbggo);
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialog.dismiss();
				movedata.edit().putString("gameover", "true").commit();
				restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// finish is posted through the timer and runs 1 ms later on the UI thread, after
				// the click handler has returned.
				t = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						});
					}
				};
				_timer.schedule(t, 1);
			}
		});
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialog.dismiss();
				movedata.edit().putString("gameover", "true").commit();
				// PlayActivity is started before this screen finishes, so the two never leave an
				// empty stack between them.
				restart.setClass(getApplicationContext(), PlayActivity.class);
				restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(restart);
				t = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						});
					}
				};
				_timer.schedule(t, 1);
			}
		});
		yes.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		no.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		gameovertxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		gameoverhint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		_set_menu_style(dialogbggo);
	}
	
	/**
	 * Shows the picture for movedata's "special" value, and OK stores that name as "true" in
	 * items. The OK handler reads "special" again on the tap, so the value must stay the same
	 * while the dialog is open.
	 */
	private void _historicaldialog() {
		final AlertDialog.Builder cd = new AlertDialog.Builder(this);
		View inflate = getLayoutInflater().inflate(R.layout.specialitemdialog, null);
		cd.setView(inflate);
		final AlertDialog dialog = cd.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
		TextView txt = (TextView)inflate.findViewById(R.id.specialitemtxt);
		TextView ok = (TextView)inflate.findViewById(R.id.ok);
		ImageView specialimg = (ImageView)inflate.findViewById(R.id.imgspecial);
		LinearLayout linearspecial = (LinearLayout)inflate.findViewById(R.id.linearspecialbg);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Only the five known names store a flag. Any other value closes the dialog
				// without writing anything.
				if (movedata.getString("special", "").equals("map")) {
					items.edit().putString("map", "true").commit();
				}
				if (movedata.getString("special", "").equals("slab")) {
					items.edit().putString("slab", "true").commit();
				}
				if (movedata.getString("special", "").equals("cross")) {
					items.edit().putString("cross", "true").commit();
				}
				if (movedata.getString("special", "").equals("bones")) {
					items.edit().putString("bones", "true").commit();
				}
				if (movedata.getString("special", "").equals("chest")) {
					items.edit().putString("chest", "true").commit();
				}
			}
		});
		_set_menu_style(linearspecial);
		ok.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		if (movedata.getString("special", "").equals("map")) {
			specialimg.setImageResource(R.drawable.mapsecret);
		}
		if (movedata.getString("special", "").equals("slab")) {
			specialimg.setImageResource(R.drawable.slab);
		}
		if (movedata.getString("special", "").equals("cross")) {
			specialimg.setImageResource(R.drawable.cross);
		}
		if (movedata.getString("special", "").equals("bones")) {
			specialimg.setImageResource(R.drawable.humanremains);
		}
		if (movedata.getString("special", "").equals("chest")) {
			specialimg.setImageResource(R.drawable.chest);
		}
	}
	
	
	/**
	 * Handles a right tap. On the surface the player walks. Underground the tap walks into an open
	 * cell (12 or 13), stops at a no-dig id, or drills the cell.
	 */
	private void _digging_right() {
		// Nothing happens at x = 27 or more, so taps cannot take the player past column 27.
		if (x<27) {
			if (levels<1) {
				// Four walk frames play 66 ms apart, about 264 ms in all, and the last one enables
				// all four tiles. A TimerTask can be scheduled only once, so each step builds a
				// new one.
				tclick = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								player.setImageResource(R.drawable.minerright2newhd);
								tclick = new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												player.setImageResource(R.drawable.minerright1newhd);
												tclick = new TimerTask() {
													@Override
													public void run() {
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
																player.setImageResource(R.drawable.minerright3newhd);
																tclick = new TimerTask() {
																	@Override
																	public void run() {
																		runOnUiThread(new Runnable() {
																			@Override
																			public void run() {
																				player.setImageResource(R.drawable.minerright1newhd);
																				interact_bott_img.setEnabled(true);
																				ineract_topimg.setEnabled(true);
																				interact_left_img.setEnabled(true);
																				interact_right_img.setEnabled(true);
																			}
																		});
																	}
																};
																_timer.schedule(tclick, 66);
															}
														});
													}
												};
												_timer.schedule(tclick, 66);
											}
										});
									}
								};
								_timer.schedule(tclick, 66);
							}
						});
					}
				};
				_timer.schedule(tclick, 66);
				// On the surface the player does not step right when the cell under the next
				// column, (x + 1, y - 1), is an open 13. For example, at (6, 99) a "13" under key
				// "798" keeps x at 6. The walk frames play either way.
				if (!movedataspeeddig.getString(String.valueOf((long)(x+1)).concat(String.valueOf((long)(y-1))), "").equals("13")) {
					x++;
					_setmap();
				}
				// Starts a fall if the player now stands in an open cell above another open cell.
				_check_if_hole();
			}
			else {
				// Underground, 12 and 13 are cells the player can step into. A no-dig id only
				// leads to the enabling lines below, with no move.
				if (movedataspeeddig.getString(String.valueOf((long)(x+1)).concat(String.valueOf((long)(y))), "").equals("12")||movedataspeeddig.getString(String.valueOf((long)(x+1)).concat(String.valueOf((long)(y))), "").equals("13")||notpositions.contains(movedataspeeddig.getString(String.valueOf((long)(x+1)).concat(String.valueOf((long)(y))), ""))) {
					// Walk sideways into an already dug tile
					if (movedataspeeddig.getString(String.valueOf((long)(x+1)).concat(String.valueOf((long)(y))), "").equals("12")||movedataspeeddig.getString(String.valueOf((long)(x+1)).concat(String.valueOf((long)(y))), "").equals("13")) {
						tclick = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										player.setImageResource(R.drawable.minerright2newhd);
										tclick = new TimerTask() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														player.setImageResource(R.drawable.minerright1newhd);
														tclick = new TimerTask() {
															@Override
															public void run() {
																runOnUiThread(new Runnable() {
																	@Override
																	public void run() {
																		player.setImageResource(R.drawable.minerright3newhd);
																		tclick = new TimerTask() {
																			@Override
																			public void run() {
																				runOnUiThread(new Runnable() {
																					@Override
																					public void run() {
																						player.setImageResource(R.drawable.minerright1newhd);
																						interact_bott_img.setEnabled(true);
																						ineract_topimg.setEnabled(true);
																						interact_left_img.setEnabled(true);
																						interact_right_img.setEnabled(true);
																					}
																				});
																			}
																		};
																		_timer.schedule(tclick, 66);
																	}
																});
															}
														};
														_timer.schedule(tclick, 66);
													}
												});
											}
										};
										_timer.schedule(tclick, 66);
									}
								});
							}
						};
						_timer.schedule(tclick, 66);
						// The position changes at once; the walk frames scheduled above play
						// afterwards.
						x++;
						_setmap();
						// A rock above the new position falls on the player
						if (movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y+1))), "").equals("6")) {
							// The rock drops one row: its cell becomes open 13 and the player's
							// cell becomes 6. 750 ms after the rock image shows, the player's cell
							// becomes a tombstone 14.
							_build(ineract_topimg, String.valueOf((long)(x)), String.valueOf((long)(y+1)), "13");
							_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "6");
							_setmap();
							// The toast and rock image come 2 ms later and the tombstone 750 ms
							// after that. The countdown cancel and the locking lines below run at
							// once.
							t3 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											_customtoast("You walked beneath a rock");
											player.setImageResource(R.drawable.rocknewnew);
											player.setBackgroundResource(R.drawable.emptyblock);
											t3 = new TimerTask() {
												@Override
												public void run() {
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
															_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "14");
															_setmap();
															player.setImageResource(R.drawable.tombstone);
															player.setBackgroundResource(R.drawable.emptyblock);
															ineract_topimg.setEnabled(false);
															interact_left_img.setEnabled(false);
															interact_right_img.setEnabled(false);
															interact_bott_img.setEnabled(false);
														}
													});
												}
											};
											_timer.schedule(t3, 750);
										}
									});
								}
							};
							_timer.schedule(t3, 2);
							countdown.cancel();
							ineract_topimg.setEnabled(false);
							interact_left_img.setEnabled(false);
							interact_right_img.setEnabled(false);
							interact_bott_img.setEnabled(false);
							// The crushed player keeps the controls locked: the walk frames and the
							// lines below would enable them again.
							tclick.cancel();
							return;
						}
						_check_if_hole();
					}
					// These lines run after a step into 12 or 13 with no rock above, and after a
					// tap on a no-dig id, which moves nothing. The walk chain enables the tiles
					// again as well.
					interact_bott_img.setEnabled(true);
					ineract_topimg.setEnabled(true);
					interact_left_img.setEnabled(true);
					interact_right_img.setEnabled(true);
				}
				else {
					// Drilling: rightbutton tells _dig_animate_finish which cell to clear when the
					// twelve dig frames end.
					_drill_sound();
					rightbutton = true;
					// The player frame changes every 11 ms. fr runs 1 to 5, then -1, then 0 and
					// onward, so each six-tick cycle lasts 66 ms. Values with no sprite, 5 and -1,
					// leave the last image. The loop runs until _dig_animate cancels tclick.
					tclick = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									fr++;
									_animate_plyr_right(fr);
									if (fr>4) {
										fr = -1;
										_animate_plyr_right(fr);
									}
								}
							});
						}
					};
					_timer.scheduleAtFixedRate(tclick, 0, 11);
					// The dig frames draw on the tile being dug, interact_right_img at (x + 1, y).
					_dig_animate(interact_right_img);
				}
			}
		}
	}
	
	
	/**
	 * Handles a down tap. The first block runs on the surface or when a tombstone 14 lies below.
	 * The second block decides whether to step down, stay, or drill.
	 */
	private void _digging_down() {
			// The clock starts here, only when the cell below is not a no-dig id. Since 14 is
			// itself a no-dig id, only a surface tap with a diggable or open cell below starts it.
			// Each such tap schedules another countdown task.
			if (levels<1||movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y-1))), "").equals("14")) {
				if (!(notpositions.contains(movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y-1))), "")))) {
					_start_timer();
				}
				// Four climb frames play 22 ms apart, about 88 ms in all. This chain is scheduled
				// even when the branch below starts another one, so both can set the player image
				// in turn. While that branch drills, the controls stay locked until the dig ends.
				t3 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								player.setImageResource(R.drawable.climb1);
								t3 = new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												player.setImageResource(R.drawable.miner1backnewhd);
												t3 = new TimerTask() {
													@Override
													public void run() {
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
																player.setImageResource(R.drawable.climb2);
																t3 = new TimerTask() {
																	@Override
																	public void run() {
																		runOnUiThread(new Runnable() {
																			@Override
																			public void run() {
																				player.setImageResource(R.drawable.miner1backnewhd);
																				if (!downbutton) {
																					interact_bott_img.setEnabled(true);
																					ineract_topimg.setEnabled(true);
																					interact_left_img.setEnabled(true);
																					interact_right_img.setEnabled(true);
																				}
																			}
																		});
																	}
																};
																_timer.schedule(t3, 22);
															}
														});
													}
												};
												_timer.schedule(t3, 22);
											}
										});
									}
								};
								_timer.schedule(t3, 22);
							}
						});
					}
				};
				_timer.schedule(t3, 22);
			}
			// The cell below is open or a no-dig id. The player steps down only when the current
			// cell or the one below holds a ladder 12; otherwise only the tiles are enabled again.
			// Example: standing on 12 with 13 below, y drops by 1 and levels rises.
			if (movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y-1))), "").equals("12")||movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y-1))), "").equals("13")||notpositions.contains(movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y-1))), ""))) {
				if (movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y))), "").equals("12")||movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y-1))), "").equals("12")) {
					// y changes before the redraw so that the grid centres on the new cell, and
					// levels rises so that sideways taps now dig.
					y--;
					_setmap();
					levels++;
					t3 = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									player.setImageResource(R.drawable.climb1);
									t3 = new TimerTask() {
										@Override
										public void run() {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													player.setImageResource(R.drawable.miner1backnewhd);
													t3 = new TimerTask() {
														@Override
														public void run() {
															runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	player.setImageResource(R.drawable.climb2);
																	t3 = new TimerTask() {
																		@Override
																		public void run() {
																			runOnUiThread(new Runnable() {
																				@Override
																				public void run() {
																					player.setImageResource(R.drawable.miner1backnewhd);
																					interact_bott_img.setEnabled(true);
																					ineract_topimg.setEnabled(true);
																					interact_left_img.setEnabled(true);
																					interact_right_img.setEnabled(true);
																				}
																			});
																		}
																	};
																	_timer.schedule(t3, 22);
																}
															});
														}
													};
													_timer.schedule(t3, 22);
												}
											});
										}
									};
									_timer.schedule(t3, 22);
								}
							});
						}
					};
					_timer.schedule(t3, 22);
					// The fall check uses the new y, so an open cell under the ladder's foot
					// continues the descent.
					_check_if_hole();
				}
				// These lines run whether or not the player moved. The climb chain above enables
				// the tiles again when it ends.
				interact_bott_img.setEnabled(true);
				ineract_topimg.setEnabled(true);
				interact_left_img.setEnabled(true);
				interact_right_img.setEnabled(true);
			}
			else {
				// The cell below is solid, so it is drilled. levels rises when the drill starts,
				// not when the twelve frames end.
				_drill_sound();
				downbutton = true;
				// This is the same 11 ms frame loop as the right dig, drawing the digdown sprites.
				tclick = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								fr++;
								_animate_plyr_down(fr);
								if (fr>4) {
									fr = -1;
									_animate_plyr_down(fr);
								}
							}
						});
					}
				};
				_timer.scheduleAtFixedRate(tclick, 0, 11);
				// The dig frames draw on interact_bott_img, the cell at (x, y - 1).
				_dig_animate(interact_bott_img);
				levels++;
			}
	}
	
	// Plays the twelve dig frames on the given block, 22 ms apart
	private void _dig_animate(final ImageView _img) {
		// Each frame schedules the next only after it has been drawn, and t3 always holds the
		// newest pending step. t3 is shared with the fall and rock timers in this class, so it
		// holds whichever task was assigned last.
		t3 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_img.setImageResource(R.drawable.dig1new);
						t3 = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_img.setImageResource(R.drawable.dig2new);
										t3 = new TimerTask() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														_img.setImageResource(R.drawable.dig3new);
														t3 = new TimerTask() {
															@Override
															public void run() {
																runOnUiThread(new Runnable() {
																	@Override
																	public void run() {
																		_img.setImageResource(R.drawable.dig4new);
																		t3 = new TimerTask() {
																			@Override
																			public void run() {
																				runOnUiThread(new Runnable() {
																					@Override
																					public void run() {
																						_img.setImageResource(R.drawable.dig5new);
																						t3 = new TimerTask() {
																							@Override
																							public void run() {
																								runOnUiThread(new Runnable() {
																								@Override
																								public void run() {
																								_img.setImageResource(R.drawable.dig6new);
																								t3 = new TimerTask() {
																								@Override
																								public void run() {
																								runOnUiThread(new Runnable() {
																								@Override
																								public void run() {
																								_img.setImageResource(R.drawable.dig7new);
																								t3 = new TimerTask() {
																								@Override
																								public void run() {
																								runOnUiThread(new Runnable() {
																								@Override
																								public void run() {
																								_img.setImageResource(R.drawable.dig8new);
																								t3 = new TimerTask() {
																								@Override
																								public void run() {
																								runOnUiThread(new Runnable() {
																								@Override
																								public void run() {
																								_img.setImageResource(R.drawable.dig9new);
																								t3 = new TimerTask() {
																								@Override
																								public void run() {
																								runOnUiThread(new Runnable() {
																								@Override
																								public void run() {
																								_img.setImageResource(R.drawable.dig10new);
																								t3 = new TimerTask() {
																								@Override
																								public void run() {
																								runOnUiThread(new Runnable() {
																								@Override
																								public void run() {
																								_img.setImageResource(R.drawable.dig11new);
																								t3 = new TimerTask() {
																								@Override
																								public void run() {
																								runOnUiThread(new Runnable() {
																								@Override
																								public void run() {
																								_img.setImageResource(R.drawable.dig12new);
																								// The cell update, the movement and the hazard
																								// checks happen here, at the twelfth frame, about
																								// 264 ms after _dig_animate was called.
																								_dig_animate_finish(_img);
																								// Stops the 11 ms player frame loop that the caller
																								// started.
																								tclick.cancel();
																								// The drill player is released 1 ms later, and only
																								// when sound is on, because _drill_sound creates it
																								// only then.
																								if (settings.getString("sound", "").equals("true")) {
																								t3 = new TimerTask() {
																								@Override
																								public void run() {
																								runOnUiThread(new Runnable() {
																								@Override
																								public void run() {
																								drilling.release();
																								}
																								});
																								}
																								};
																								_timer.schedule(t3, 1);
																								}
																								}
																								});
																								}
																								};
																								_timer.schedule(t3, 22);
																								}
																								});
																								}
																								};
																								_timer.schedule(t3, 22);
																								}
																								});
																								}
																								};
																								_timer.schedule(t3, 22);
																								}
																								});
																								}
																								};
																								_timer.schedule(t3, 22);
																								}
																								});
																								}
																								};
																								_timer.schedule(t3, 22);
																								}
																								});
																								}
																								};
																								_timer.schedule(t3, 22);
																								}
																								});
																							}
																						};
																						_timer.schedule(t3, 22);
																					}
																				});
																			}
																		};
																		_timer.schedule(t3, 22);
																	}
																});
															}
														};
														_timer.schedule(t3, 22);
													}
												});
											}
										};
										_timer.schedule(t3, 22);
									}
								});
							}
						};
						_timer.schedule(t3, 22);
					}
				});
			}
		};
		_timer.schedule(t3, 22);
	}
	
	
	/**
	 * Handles a left tap. It mirrors _digging_right, with x > 6 as the limit, so left taps never
	 * take x below 6. Unlike the right side, the surface walk does not check the cell below the
	 * next column.
	 */
	private void _digging_left() {
		if (x > 6) {
			// These three tiles are enabled at once, which undoes the lock set by the left tile's
			// listener. Only interact_left_img stays off until the walk or dig ends.
			interact_bott_img.setEnabled(true);
			ineract_topimg.setEnabled(true);
			interact_right_img.setEnabled(true);
			// On the surface a left tap always steps, with the same four 66 ms walk frames as on
			// the right.
			if (levels < 1) {
				tclick = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								player.setImageResource(R.drawable.minerleft2newhd);
								tclick = new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												player.setImageResource(R.drawable.minerleft1newhd);
												tclick = new TimerTask() {
													@Override
													public void run() {
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
																player.setImageResource(R.drawable.minerleft3newhd);
																tclick = new TimerTask() {
																	@Override
																	public void run() {
																		runOnUiThread(new Runnable() {
																			@Override
																			public void run() {
																				player.setImageResource(R.drawable.minerleft1newhd);
																				interact_bott_img.setEnabled(true);
																				ineract_topimg.setEnabled(true);
																				interact_left_img.setEnabled(true);
																				interact_right_img.setEnabled(true);
																			}
																		});
																	}
																};
																_timer.schedule(tclick, 66);
															}
														});
													}
												};
												_timer.schedule(tclick, 66);
											}
										});
									}
								};
								_timer.schedule(tclick, 66);
							}
						});
					}
				};
				_timer.schedule(tclick, 66);
				// x changes before the frames play, so the redraw and the fall check use the new
				// column.
				x--;
				_setmap();
				_check_if_hole();
			}
			else 
			{
				// The cell at (x - 1, y) is neither open nor a no-dig id, so it is drilled.
				if (!((movedataspeeddig.getString((String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y)))), "")).equals("12")) && !((movedataspeeddig.getString((String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y)))), "")).equals("13")) && !(notpositions.contains((movedataspeeddig.getString((String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y)))), ""))))) {
					_drill_sound();
					leftbutton = true;
					tclick = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									fr++;
									_animate_plyr_left(fr);
									if (fr > 4) {
										fr = -1;
										_animate_plyr_left(fr);
									}
								}
							});
						}
					};
					_timer.scheduleAtFixedRate(tclick, 0, 11);
					_dig_animate(interact_left_img);
				}
				else {
					// An open cell is walked into. A no-dig id falls through to the enabling lines
					// with no move.
					if (((movedataspeeddig.getString((String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y)))), "")).equals("12")) || ((movedataspeeddig.getString((String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y)))), "")).equals("13"))) {
						tclick = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										player.setImageResource(R.drawable.minerleft2newhd);
										tclick = new TimerTask() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														player.setImageResource(R.drawable.minerleft1newhd);
														tclick = new TimerTask() {
															@Override
															public void run() {
																runOnUiThread(new Runnable() {
																	@Override
																	public void run() {
																		player.setImageResource(R.drawable.minerleft3newhd);
																		tclick = new TimerTask() {
																			@Override
																			public void run() {
																				runOnUiThread(new Runnable() {
																					@Override
																					public void run() {
																						player.setImageResource(R.drawable.minerleft1newhd);
																						interact_bott_img.setEnabled(true);
																						ineract_topimg.setEnabled(true);
																						interact_left_img.setEnabled(true);
																						interact_right_img.setEnabled(true);
																					}
																				});
																			}
																		};
																		_timer.schedule(tclick, 66);
																	}
																});
															}
														};
														_timer.schedule(tclick, 66);
													}
												});
											}
										};
										_timer.schedule(tclick, 66);
									}
								});
							}
						};
						_timer.schedule(tclick, 66);
						x--;
						_setmap();
						if ((movedataspeeddig.getString((String.valueOf((long)(x)).concat(String.valueOf((long)(y + 1)))), "")).equals("6")) {
							// Same rock rule as on the right: the rock's cell opens and the
							// player's cell becomes 6, then 14.
							_build(ineract_topimg, String.valueOf((long)(x)), String.valueOf((long)(y + 1)), "13");
							_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "6");
							_setmap();
							t3 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											player.setImageResource(R.drawable.rocknewnew);
											player.setBackgroundResource(R.drawable.emptyblock);
											_customtoast("You walked under a rock");
											countdown.cancel();
											t3 = new TimerTask() {
												@Override
												public void run() {
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
															_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "14");
															_setmap();
															player.setImageResource(R.drawable.tombstone);
															player.setBackgroundResource(R.drawable.emptyblock);
														}
													});
												}
											};
											_timer.schedule(t3, 750);
										}
									});
								}
							};
							// The rock image, toast and countdown cancel come 3 ms later, and the
							// tombstone 750 ms after that.
							_timer.schedule(t3, 3);
							ineract_topimg.setEnabled(false);
							interact_left_img.setEnabled(false);
							interact_right_img.setEnabled(false);
							interact_bott_img.setEnabled(false);
							// The crushed player keeps the controls locked: the walk frames and the
							// lines below would enable them again.
							tclick.cancel();
							return;
						}
						// Without a rock above, the move may still start a fall.
						_check_if_hole();
					}
					ineract_topimg.setEnabled(true);
					interact_left_img.setEnabled(true);
					interact_right_img.setEnabled(true);
					interact_bott_img.setEnabled(true);
				}
			}
		}
	}
	
	
	/**
	 * Fills the ids that end a fall: 6 to 11 and 14. It runs at start and on every fall step and
	 * appends the ids again each time; contains() gives the same answer however many copies the
	 * list holds.
	 */
	private void _falling_block13() {
		fallinglistcheck.add("6");
		fallinglistcheck.add("7");
		fallinglistcheck.add("8");
		fallinglistcheck.add("9");
		fallinglistcheck.add("10");
		fallinglistcheck.add("11");
		fallinglistcheck.add("14");
	}
	
	
	/**
	 * Counts down once a second, with the first tick at once, so 30 becomes 29 straight away and
	 * reaches 0 about 29 s later. At 0 the tiles lock and the run-out dialog opens. Each call
	 * creates another task that also lowers timer.
	 */
	private void _start_timer() {
		countdown = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// timer is lowered before the label update, so the label never shows the
						// starting 30 once the clock runs.
						timer--;
						fueltxt.setText(String.valueOf((long)(timer)));
						// The check is < 1 rather than == 0, so a second countdown task pushing
						// timer below zero still ends the run.
						if (timer < 1) {
							countdown.cancel();
							ineract_topimg.setEnabled(false);
							interact_left_img.setEnabled(false);
							interact_right_img.setEnabled(false);
							interact_bott_img.setEnabled(false);
							_timerrunoutdialog();
						}
						// Runs after every tick, including the last one, so the beep check sees
						// every value of timer.
						_check_timer_sounds();
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(countdown, 0, 1000);
	}
	
	
	/**
	 * Starts a fall when the player's cell and the one below are both open 13. Every 88 ms the
	 * player drops one row and the grid is redrawn, until the cell below holds a fallinglistcheck
	 * id. Example starting at y 97, with 13 at 97, 96 and 95 and stone 6 at 94: step 1 gives y 96
	 * and falling 1; step 2 gives y 95 and falling 2 with stone below, so the fall kills.
	 */
	private void _check_if_hole() {
		if ((movedataspeeddig.getString((String.valueOf((long)(x)).concat(String.valueOf((long)(y)))), "")).equals("13") && (movedataspeeddig.getString((String.valueOf((long)(x)).concat(String.valueOf((long)(y - 1)))), "")).equals("13")) {
			t3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							y--;
							_falling_block13();
							_setmap();
							falling++;
							// Any id outside the list, whether open, ladder, dirt or missing, lets
							// the next step run.
							if (fallinglistcheck.contains(String.valueOf(movedataspeeddig.getString((String.valueOf((long)(x)).concat(String.valueOf((long)(y - 1)))), "")))) {
								// The fall task stops itself: t3 may by now hold another task, such as the
								// drill sound's release.
								cancel();
								// A one-row drop is survived and the counter is cleared. From two
								// rows on, the player dies.
								if (falling < 2) {
									falling = 0;
								}
								else {
									_if_dead_sounds();
									cancel();
									_customtoast("You Fell To Your Death");
									countdown.cancel();
									t3 = new TimerTask() {
										@Override
										public void run() {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "14");
													_setmap();
													player.setImageResource(R.drawable.tombstone);
													player.setBackgroundResource(R.drawable.emptyblock);
													_timerrunoutdialog();
												}
											});
										}
									};
									// The tombstone and the run-out dialog follow 20 s after the
									// landing. The tiles lock and "dead" is written at once.
									_timer.schedule(t3, 20000);
									ineract_topimg.setEnabled(false);
									interact_left_img.setEnabled(false);
									interact_right_img.setEnabled(false);
									interact_bott_img.setEnabled(false);
									// The "dead" flag makes _timerrunoutdialog discard the run's
									// finds.
									movedataspeeddig.edit().putString("dead", "true").commit();
								}
							}
						}
					});
				}
			};
			// The first step runs at once, then one every 88 ms.
			_timer.scheduleAtFixedRate(t3, 0, 88);
		}
	}

	/**
	 * Completes the dig named by the active flag: downbutton first, then leftbutton, then
	 * rightbutton. Each branch collects any item in the dug cell, rewrites the cell, moves the
	 * player into it, redraws, and then checks for water and rock deaths before a possible fall.
	 */
	private void _dig_animate_finish(final ImageView _v) {
		if (downbutton) {
			// The item check runs before _build because it reads the id that _build is about to
			// overwrite. Digging down leaves a ladder 12, so the player can climb back.
			_if_block_equals_item(x, y - 1);
			_build(_v, String.valueOf((long)(x)), String.valueOf((long)(y - 1)), "12");
			// Called while downbutton is still true, so the ladder sound branch is chosen. The
			// flag is cleared just after.
			_if_digging_sounds();
			downbutton = false;
			interact_bott_img.setEnabled(true);
			interact_left_img.setEnabled(true);
			interact_right_img.setEnabled(true);
			ineract_topimg.setEnabled(true);
			// y drops only after the cell below has become a ladder, so the player lands on it.
			y = y - 1;
			_setmap();
			// Water 11 in any of the three cells below the new position, left, centre or right,
			// drowns the player. For example, after moving to (8, 97), keys "796", "896" and "996"
			// are checked.
			if (movedataspeeddig.getString(String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y - 1))), "").equals("11") || (movedataspeeddig.getString(String.valueOf((long)(x + 1)).concat(String.valueOf((long)(y - 1))), "").equals("11") || movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y - 1))), "").equals("11"))) {
				_if_dead_sounds();
				_customtoast("You drowned");
				// The player's cell and the one above turn to water. The images change 2 ms later,
				// and the tombstone and dialog follow 250 ms after that.
				_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "11");
				_build(ineract_topimg, String.valueOf((long)(x)), String.valueOf((long)(y + 1)), "11");
				_setmap();
				t2 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								player.setImageResource(R.drawable.waterchunk);
								ineract_topimg.setImageResource(R.drawable.waterchunk);
								t3 = new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "14");
												_setmap();
												player.setImageResource(R.drawable.tombstone);
												player.setBackgroundResource(R.drawable.emptyblock);
												_timerrunoutdialog();
											}
										});
									}
								};
								_timer.schedule(t3, 250);
							}
						});
					}
				};
				_timer.schedule(t2, 2);
				ineract_topimg.setEnabled(false);
				interact_left_img.setEnabled(false);
				interact_right_img.setEnabled(false);
				interact_bott_img.setEnabled(false);
				countdown.cancel();
				movedataspeeddig.edit().putString("dead", "true").commit();
			}
			// After a drowning the player's cell holds 11, not 13, so this check starts no fall.
			_check_if_hole();
		}
		else {
			if (leftbutton) {
				// A side dig leaves the cell open as 13 rather than a ladder.
				_if_block_equals_item(x - 1, y);
				_build(_v, String.valueOf((long)(x - 1)), String.valueOf((long)(y)), "13");
				// leftbutton is still true here, which selects the sideways sound branch.
				_if_digging_sounds();
				leftbutton = false;
				interact_bott_img.setEnabled(true);
				interact_left_img.setEnabled(true);
				interact_right_img.setEnabled(true);
				ineract_topimg.setEnabled(true);
				x = x - 1;
				_setmap();
				// Stone 6 directly above the new cell crushes the player.
				if (movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y + 1))), "").equals("6")) {
					_if_dead_sounds();
					_customtoast("You were crushed by rocks");
					_build(ineract_topimg, String.valueOf((long)(x)), String.valueOf((long)(y + 1)), "13");
					_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "6");
					_setmap();
					t3 = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									player.setImageResource(R.drawable.rocknewnew);
									player.setBackgroundResource(R.drawable.emptyblock);
									t3 = new TimerTask() {
										@Override
										public void run() {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "14");
													_setmap();
													player.setImageResource(R.drawable.tombstone);
													player.setBackgroundResource(R.drawable.emptyblock);
													// Removing "crushed" in the delayed step lets the
													// next dig run its fall check again.
													movedataspeeddig.edit().remove("crushed").commit();
													_timerrunoutdialog();
												}
											});
										}
									};
									_timer.schedule(t3, 1500);
								}
							});
						}
					};
					_timer.schedule(t3, 2);
					countdown.cancel();
					ineract_topimg.setEnabled(false);
					interact_left_img.setEnabled(false);
					interact_right_img.setEnabled(false);
					interact_bott_img.setEnabled(false);
					// "crushed" is read a few lines below to skip the fall check in this same
					// call; the delayed tombstone step removes it.
					movedataspeeddig.edit().putString("crushed", "true").commit();
					movedataspeeddig.edit().putString("dead", "true").commit();
				}
				// Water 11 in the next cell to the left drowns the player, even though that cell
				// is not dug.
				if (movedataspeeddig.getString(String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y))), "").equals("11")) {
					_if_dead_sounds();
					_customtoast("You drowned");
					_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "11");
					_setmap();
					t3 = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									player.setImageResource(R.drawable.waterchunk);
									player.setBackgroundResource(R.drawable.waterchunk);
									t3 = new TimerTask() {
										@Override
										public void run() {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "14");
													_setmap();
													player.setImageResource(R.drawable.tombstone);
													player.setBackgroundResource(R.drawable.emptyblock);
													_timerrunoutdialog();
												}
											});
										}
									};
									_timer.schedule(t3, 1500);
								}
							});
						}
					};
					_timer.schedule(t3, 2);
					ineract_topimg.setEnabled(false);
					interact_left_img.setEnabled(false);
					interact_right_img.setEnabled(false);
					interact_bott_img.setEnabled(false);
					countdown.cancel();
					movedataspeeddig.edit().putString("dead", "true").commit();
				}
				if (!movedataspeeddig.getString("crushed", "").equals("true")) {
					_check_if_hole();
				}
			}
			else {
				if (rightbutton) {
					// Collects from (x + 1, y) before the cell is rewritten to 13, the same order
					// as the left branch.
					_if_block_equals_item(x + 1, y);
					_build(_v, String.valueOf((long)(x + 1)), String.valueOf((long)(y)), "13");
					_if_digging_sounds();
					rightbutton = false;
					interact_bott_img.setEnabled(true);
					interact_left_img.setEnabled(true);
					interact_right_img.setEnabled(true);
					x = x + 1;
					_setmap();
					// The rock rule matches the left branch, with its own 2 ms and 1500 ms delays.
					if (movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y + 1))), "").equals("6")) {
						_if_dead_sounds();
						_customtoast("You were crushed by rocks");
						_build(ineract_topimg, String.valueOf((long)(x)), String.valueOf((long)(y + 1)), "13");
						_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "6");
						_setmap();
						t3 = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										player.setImageResource(R.drawable.rocknewnew);
										player.setBackgroundResource(R.drawable.emptyblock);
										t3 = new TimerTask() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "14");
														_setmap();
														player.setImageResource(R.drawable.tombstone);
														player.setBackgroundResource(R.drawable.emptyblock);
														movedataspeeddig.edit().remove("crushed").commit();
														_timerrunoutdialog();
													}
												});
											}
										};
										_timer.schedule(t3, 1500);
									}
								});
							}
						};
						_timer.schedule(t3, 2);
						countdown.cancel();
						ineract_topimg.setEnabled(false);
						interact_left_img.setEnabled(false);
						interact_right_img.setEnabled(false);
						interact_bott_img.setEnabled(false);
						movedataspeeddig.edit().putString("crushed", "true").commit();
						movedataspeeddig.edit().putString("dead", "true").commit();
					}
					// Water directly right of the new cell drowns the player.
					if (movedataspeeddig.getString(String.valueOf((long)(x + 1)).concat(String.valueOf((long)(y))), "").equals("11")) {
						_if_dead_sounds();
						_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "11");
						_setmap();
						t3 = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										player.setImageResource(R.drawable.waterchunk);
										player.setBackgroundResource(R.drawable.waterchunk);
										_customtoast("You drowned");
										t3 = new TimerTask() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "14");
														_setmap();
														player.setImageResource(R.drawable.tombstone);
														player.setBackgroundResource(R.drawable.emptyblock);
														_timerrunoutdialog();
													}
												});
											}
										};
										_timer.schedule(t3, 1500);
									}
								});
							}
						};
						_timer.schedule(t3, 2);
						ineract_topimg.setEnabled(false);
						interact_left_img.setEnabled(false);
						interact_right_img.setEnabled(false);
						interact_bott_img.setEnabled(false);
						countdown.cancel();
						movedataspeeddig.edit().putString("dead", "true").commit();
					}
					if (!movedataspeeddig.getString("crushed", "").equals("true")) {
						_check_if_hole();
					}
				}
			}
		}
	}

	/**
	 * Frames 0 to 4 map to digdown1 to digdown5. Other values, such as 5 and -1 from the loop's
	 * wrap, keep the current image.
	 */
	private void _animate_plyr_down(final double _frame) {
		if (_frame == 0) {
			player.setImageResource(R.drawable.digdown1);
		}
		if (_frame == 1) {
			player.setImageResource(R.drawable.digdown2);
		}
		if (_frame == 2) {
			player.setImageResource(R.drawable.digdown3);
		}
		if (_frame == 3) {
			player.setImageResource(R.drawable.digdown4);
		}
		if (_frame == 4) {
			player.setImageResource(R.drawable.digdown5);
		}
	}

	/**
	 * The sprite set depends on levels: walking frames on the surface and drilling frames
	 * underground, where frame 4 is the only extra one.
	 */
	private void _animate_plyr_right(final double _fram) {
		if (levels < 1) {
			if (_fram == 0) {
				player.setImageResource(R.drawable.minerright1newhd);
			}
			if (_fram == 1) {
				player.setImageResource(R.drawable.minerright2newhd);
			}
			if (_fram == 2) {
				player.setImageResource(R.drawable.minerright1newhd);
			}
			if (_fram == 3) {
				player.setImageResource(R.drawable.minerright3newhd);
			}
		}
		else {
			if (_fram == 0) {
				player.setImageResource(R.drawable.digright1new);
			}
			if (_fram == 1) {
				player.setImageResource(R.drawable.digright2new);
			}
			if (_fram == 2) {
				player.setImageResource(R.drawable.digright3new);
			}
			if (_fram == 3) {
				player.setImageResource(R.drawable.digright4new);
			}
			if (_fram == 4) {
				player.setImageResource(R.drawable.digright5new);
			}
		}
	}

	/**
	 * Same layout as _animate_plyr_right: four walk frames while levels < 1, five dig frames
	 * underground.
	 */
	private void _animate_plyr_left(final double _fra) {
		if (levels < 1) {
			if (_fra == 0) {
				player.setImageResource(R.drawable.minerleft1newhd);
			}
			if (_fra == 1) {
				player.setImageResource(R.drawable.minerleft2newhd);
			}
			if (_fra == 2) {
				player.setImageResource(R.drawable.minerleft1newhd);
			}
			if (_fra == 3) {
				player.setImageResource(R.drawable.minerleft3newhd);
			}
		}
		else {
			if (_fra == 0) {
				player.setImageResource(R.drawable.digleft1);
			}
			if (_fra == 1) {
				player.setImageResource(R.drawable.digleft2new);
			}
			if (_fra == 2) {
				player.setImageResource(R.drawable.digleft3new);
			}
			if (_fra == 3) {
				player.setImageResource(R.drawable.digleft4new);
			}
			if (_fra == 4) {
				player.setImageResource(R.drawable.digleft5new);
			}
		}
	}

	/**
	 * Walks when the player is on the surface or the left cell is open, with 88 ms between four
	 * frames. Otherwise it starts the 11 ms drilling frame loop, which runs until tclick is
	 * cancelled. The last walk frame enables every tile except ineract_topimg.
	 */
	private void _animate_left() {
		if (levels < 1 || (movedataspeeddig.getString(String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y))), "").equals("12") || movedataspeeddig.getString(String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y))), "").equals("13"))) {
			tclick = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							player.setImageResource(R.drawable.minerleft2newhd);
							tclick = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											player.setImageResource(R.drawable.minerleft1newhd);
											tclick = new TimerTask() {
												@Override
												public void run() {
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
															player.setImageResource(R.drawable.minerleft3newhd);
															tclick = new TimerTask() {
																@Override
																public void run() {
																	runOnUiThread(new Runnable() {
																		@Override
																		public void run() {
																			player.setImageResource(R.drawable.minerleft1newhd);
																			interact_bott_img.setEnabled(true);
																			interact_left_img.setEnabled(true);
																			interact_right_img.setEnabled(true);
																		}
																	});
																}
															};
															_timer.schedule(tclick, 88);
														}
													});
												}
											};
											_timer.schedule(tclick, 88);
										}
									});
								}
							};
							_timer.schedule(tclick, 88);
						}
					});
				}
			};
			_timer.schedule(tclick, 88);
		}
		else {
			tclick = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							fr++;
							_animate_plyr_left(fr);
							if (fr > 4) {
								fr = -1;
								_animate_plyr_left(fr);
							}
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(tclick, 0, 11);
		}
	}
	
	/**
	 * Walks on the surface when there is a ladder 12 at (x + 1, y - 1), or underground when the
	 * cell to the right is open. Otherwise it starts the drilling frame loop.
	 */
	private void _animate_right () {
		
		
		// && binds tighter than ||, so this reads as (levels < 1 and 12 under the next column) or
		// (levels > 0 and 12 or 13 to the right).
		if ((levels < 1) && (movedataspeeddig.getString(String.valueOf((long)(x + 1)).concat(String.valueOf((long)(y - 1))), "").equals("12")) || (levels > 0) && ((movedataspeeddig.getString(String.valueOf((long)(x + 1)).concat(String.valueOf((long)(y))), "").equals("12")) || (movedataspeeddig.getString(String.valueOf((long)(x + 1)).concat(String.valueOf((long)(y))), "").equals("13")))) {
			tclick = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							{
								player.setImageResource(R.drawable.minerright2newhd);
								tclick = new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												{
													player.setImageResource(R.drawable.minerright1newhd);
													tclick = new TimerTask() {
														@Override
														public void run() {
															runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	{
																		player.setImageResource(R.drawable.minerright3newhd);
																		tclick = new TimerTask() {
																			@Override
																			public void run() {
																				runOnUiThread(new Runnable() {
																					@Override
																					public void run() {
																						{
																							player.setImageResource(R.drawable.minerright1newhd);
																							interact_right_img.setEnabled(true);
																							interact_left_img.setEnabled(true);
																							interact_bott_img.setEnabled(true);
																						}
																					}
																				});
																			}
																		};
																		_timer.schedule(tclick, 66);
																	}
																}
															});
														}
													};
													_timer.schedule(tclick, 66);
												}
											}
										});
									}
								};
								_timer.schedule(tclick, 66);
							}
						}
					});
				}
			};
			_timer.schedule(tclick, 66);
		}
		else {
			tclick = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							{
								fr++;
								_animate_plyr_right(fr);
								if (fr > 4) {
									fr = -1;
									_animate_plyr_right(fr);
								}
							}
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(tclick, 0, 11);
		}
	}
	
	
	/**
	 * Collects whatever the cell (_x, _y) holds before it is dug. Wood 7, coin 8, coconut 9 and
	 * rupee 10 add 1 to their per-run "current" count; stone 6 adds 1 to the "rock" total
	 * directly. Special ids 27 to 31 record their name in movedata "special" and open the find
	 * dialog 200 ms later. Every match rewrites the cell to 4, so the later checks in the same
	 * call cannot match.
	 */
	private void _if_block_equals_item (final double _x, final double _y) {
		if (movedataspeeddig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("7")) {
			if (items.getString("woodcurrent", "").equals("")) {
				items.edit().putString("woodcurrent", "1").commit();
				
				_set_players_items();
			}
			else {
				// Example: "woodcurrent" = "2" is parsed to 2.0, increased by 1 and stored as "3".
				items.edit().putString("woodcurrent", String.valueOf((long)(Double.parseDouble(items.getString("woodcurrent", "")) + 1))).commit();
				
				_set_players_items();
			}
			
			// Writing 4 marks the item as taken. The caller then overwrites the cell with 12 or
			// 13.
			_build(player, String.valueOf((long)(_x)), String.valueOf((long)(_y)), "4");
		}
		if (movedataspeeddig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("8")) {
			if (items.getString("coinscurrent", "").equals("")) {
				items.edit().putString("coinscurrent", "1").commit();
				
				_set_players_items();
			}
			else {
				items.edit().putString("coinscurrent", String.valueOf((long)(Double.parseDouble(items.getString("coinscurrent", "")) + 1))).commit();
				
				_set_players_items();
			}
			
			_build(player, String.valueOf((long)(_x)), String.valueOf((long)(_y)), "4");
		}
		if (movedataspeeddig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("9")) {
			if (items.getString("coconutcurrent", "").equals("")) {
				items.edit().putString("coconutcurrent", "1").commit();
				
				_set_players_items();
			}
			else {
				items.edit().putString("coconutcurrent", String.valueOf((long)(Double.parseDouble(items.getString("coconutcurrent", "")) + 1))).commit();
				
				_set_players_items();
			}
			
			_build(player, String.valueOf((long)(_x)), String.valueOf((long)(_y)), "4");
		}
		if (movedataspeeddig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("10")) {
			if (items.getString("rupeecurrent", "").equals("")) {
				items.edit().putString("rupeecurrent", "1").commit();
				
				_set_players_items();
			}
			else {
				items.edit().putString("rupeecurrent", String.valueOf((long)(Double.parseDouble(items.getString("rupeecurrent", "")) + 1))).commit();
				
				_set_players_items();
			}
			
			_build(player, String.valueOf((long)(_x)), String.valueOf((long)(_y)), "4");
		}
		if (movedataspeeddig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("6")) {
			if (items.getString("rock", "").equals("")) {
				items.edit().putString("rock", "1").commit();
				
				_set_players_items();
			}
			else {
				items.edit().putString("rock", String.valueOf((long)(Double.parseDouble(items.getString("rock", "")) + 1))).commit();
				
				_set_players_items();
			}
			
			_build(player, String.valueOf((long)(_x)), String.valueOf((long)(_y)), "4");
		}
		// The special find is named before the dialog opens, because _historicaldialog reads
		// "special" to choose its picture.
		if (movedataspeeddig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("27")) {
			movedata.edit().putString("special", "map").commit();
			
			_build(player, String.valueOf((long)(_x)), String.valueOf((long)(_y)), "4");
			t3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_historicaldialog();
						}
					});
				}
			};
			_timer.schedule(t3, 200);
		}
		if (movedataspeeddig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("28")) {
			movedata.edit().putString("special", "slab").commit();
			
			_build(player, String.valueOf((long)(_x)), String.valueOf((long)(_y)), "4");
			t3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_historicaldialog();
						}
					});
				}
			};
			_timer.schedule(t3, 200);
		}
		if (movedataspeeddig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("29")) {
			movedata.edit().putString("special", "cross").commit();
			
			_build(player, String.valueOf((long)(_x)), String.valueOf((long)(_y)), "4");
			t3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_historicaldialog();
						}
					});
				}
			};
			_timer.schedule(t3, 200);
		}
		if (movedataspeeddig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("30")) {
			movedata.edit().putString("special", "bones").commit();
			
			_build(player, String.valueOf((long)(_x)), String.valueOf((long)(_y)), "4");
			t3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_historicaldialog();
						}
					});
				}
			};
			_timer.schedule(t3, 200);
		}
		if (movedataspeeddig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("31")) {
			movedata.edit().putString("special", "chest").commit();
			
			_build(player, String.valueOf((long)(_x)), String.valueOf((long)(_y)), "4");
			t3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_historicaldialog();
						}
					});
				}
			};
			_timer.schedule(t3, 200);
		}
	}
	
	
	/**
	 * Ends the run with a summary of the four per-run counts. OK either discards them (when "dead"
	 * is "true") or adds them to the totals; both paths then zero them and return to PlayActivity.
	 */
	private void _timerrunoutdialog () {
		final android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(Money_Pit.this);
		View dialogview = getLayoutInflater().inflate(R.layout.ranoutoftimedialog, null);
		dialog.setView(dialogview);
		
		final android.app.AlertDialog alertDialogcustom = dialog.create();
		 alertDialogcustom.setCanceledOnTouchOutside(false);
		alertDialogcustom.setCancelable(false);
		
		 alertDialogcustom.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		 alertDialogcustom.show();
		final TextView titleone = (TextView) dialogview.findViewById(R.id.titleone);
		final TextView titletwo = (TextView) dialogview.findViewById(R.id.titletwo);
		final TextView cointxt = (TextView) dialogview.findViewById(R.id.cointxt);
		final TextView coconuttxt = (TextView) dialogview.findViewById(R.id.coconuttxt);
		final TextView woodtxt = (TextView) dialogview.findViewById(R.id.woodtxt);
		final TextView rupeetxt = (TextView) dialogview.findViewById(R.id.rupeetxt);
		final TextView okaytxt = (TextView) dialogview.findViewById(R.id.okaytxt);
		final LinearLayout timerbg = (LinearLayout) dialogview.findViewById(R.id.timerbg);
		
		okaytxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialogcustom.dismiss();
				// "dead" decides whether the finds are lost. Every death path writes it before
				// this dialog opens.
				if (movedataspeeddig.getString("dead", "").equals("true")) {
					items.edit().putString("coinscurrent", "0").commit();
					items.edit().putString("coconutcurrent", "0").commit();
					items.edit().putString("woodcurrent", "0").commit();
					items.edit().putString("rupeecurrent", "0").commit();
					// Clearing "dead" lets the next run keep its finds.
					movedataspeeddig.edit().remove("dead").commit();
					restart.setClass(getApplicationContext(), PlayActivity.class);
					restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(restart);
					finish();
				}
				else {
					// Example: "coins" = "10" and "coinscurrent" = "3" give "13". Both keys must
					// hold numbers, because an empty total makes parseDouble throw.
					items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + Double.parseDouble(items.getString("coinscurrent", ""))))).commit();
					items.edit().putString("coconut", String.valueOf((long)(Double.parseDouble(items.getString("coconut", "")) + Double.parseDouble(items.getString("coconutcurrent", ""))))).commit();
					items.edit().putString("wood", String.valueOf((long)(Double.parseDouble(items.getString("wood", "")) + Double.parseDouble(items.getString("woodcurrent", ""))))).commit();
					items.edit().putString("rupee", String.valueOf((long)(Double.parseDouble(items.getString("rupee", "")) + Double.parseDouble(items.getString("rupeecurrent", ""))))).commit();
					items.edit().putString("coinscurrent", "0").commit();
					items.edit().putString("coconutcurrent", "0").commit();
					items.edit().putString("woodcurrent", "0").commit();
					items.edit().putString("rupeecurrent", "0").commit();
					restart.setClass(getApplicationContext(), PlayActivity.class);
					restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(restart);
					finish();
				}
			}
		});
		_set_menu_style(timerbg);
		titleone.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		titletwo.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		cointxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		coconuttxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		woodtxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		rupeetxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		okaytxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		// A count of "0" keeps the layout's own text in the label.
		if (!items.getString("rupeecurrent", "").equals("0")) {
			rupeetxt.setText(items.getString("rupeecurrent", ""));
		}
		if (!items.getString("woodcurrent", "").equals("0")) {
			woodtxt.setText(items.getString("woodcurrent", ""));
		}
		if (!items.getString("coconutcurrent", "").equals("0")) {
			coconuttxt.setText(items.getString("coconutcurrent", ""));
		}
		if (!items.getString("coinscurrent", "").equals("0")) {
			cointxt.setText(items.getString("coinscurrent", ""));
		}
		// On death only the titles change; the lost counts are still listed.
		if (movedataspeeddig.getString("dead", "").equals("true")) {
			titleone.setText("You died and lost all these items");
			titletwo.setText("Come back tomorrow to dig again");
		}
	}
	
	/**
	 * Plays pool sound id 2 once at full volume when sound is on, and releases the background
	 * player when music is on.
	 */
	private void _if_dead_sounds() {
		if (settings.getString("sound", "").equals("true")) {
			// play returns a stream id, so from here on deadsound no longer holds the id that load
			// returned.
			deadsound = dig.play(2, 1, 1, 1, 0, 1);
		}
		if (settings.getString("music", "").equals("true")) {
			bgmusic.release();
		}
	}
	
	
	/**
	 * Relies on the flag that _dig_animate_finish still has set. A down dig plays the digging clip
	 * plus pool sound id 3 100 ms later, a sideways dig underground plays only the clip, and the
	 * surface plays nothing. Each clip player releases itself when it completes.
	 */
	private void _if_digging_sounds() {
		if (settings.getString("sound", "").equals("true")) {
			if (downbutton) {
				sound_effects = MediaPlayer.create(getApplicationContext(), R.raw.digging);
				sound_effects.start();
				sound_effects.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer _mp) {
						_mp.release();
					}
				});
				t3 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								laddersound = dig.play(3, 1, 1, 1, 0, 1);
							}
						});
					}
				};
				_timer.schedule(t3, 100);
			}
			else {
				// Sideways digs make a sound only underground.
				if (levels < 1) {
					
				}
				else {
					if (rightbutton) {
						sound_effects = MediaPlayer.create(getApplicationContext(), R.raw.digging);
						sound_effects.start();
						sound_effects.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer _mp) {
								_mp.release();
							}
						});
					}
					else {
						if (leftbutton) {
							sound_effects = MediaPlayer.create(getApplicationContext(), R.raw.digging);
							sound_effects.start();
							sound_effects.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer _mp) {
									_mp.release();
								}
							});
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Creates and starts a new drill player for each dig when sound is on. _dig_animate releases
	 * it after the last frame under the same setting.
	 */
	private void _drill_sound() {
		if (settings.getString("sound", "").equals("true")) {
			drilling = MediaPlayer.create(getApplicationContext(), R.raw.drillingsound);
			drilling.start();
		}
	}
	
	
	/**
	 * Creates and loops the background player only when music is on. onStop and _if_dead_sounds
	 * release it under the same setting.
	 */
	private void _mainmusic() {
		if (settings.getString("music", "").equals("true")) {
			bgmusic = MediaPlayer.create(getApplicationContext(), R.raw.bgsounds);
			bgmusic.start();
			bgmusic.setLooping(true);
		}
	}
	
	
	private void _check_timer_sounds() {
		if (settings.getString("sound", "").equals("true")) {
			// The countdown starts once, when 5 time units remain. It beeps once a second.
			if (timer == 5) {
				tsound = 5;
				timersound = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tsound--;
								countdown_beep = MediaPlayer.create(getApplicationContext(), R.raw.beep);
								countdown_beep.start();
								countdown_beep.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer _mp) {
										_mp.release();
									}
								});
								// tsound is lowered before each beep, so the fifth beep brings it
								// to 0 and the task cancels itself.
								if (tsound < 1) {
									countdown_beep.release();
									timersound.cancel();
								}
							}
						});
					}
				};
				_timer.scheduleAtFixedRate(timersound, 0, 1000);
			}
		}
	}
	
	
	/**
	 * Allows up to three streams on the music stream. The load results are sound ids kept in the
	 * three fields; the play calls elsewhere pass the literal ids 2 and 3.
	 */
	private void _setSoundPools() {
		dig = new SoundPool(3, AudioManager.STREAM_MUSIC, 2);
		diggingsound = dig.load(getApplicationContext(), R.raw.drillingsound, 1);
		deadsound = dig.load(getApplicationContext(), R.raw.died, 2);
		laddersound = dig.load(getApplicationContext(), R.raw.layingladder, 3);
	}
	
	
	private void _set_xy_text() {
		
	}


	/**
	 * Builds the rows of the tools list. getCount uses _data, while getView reads the label from
	 * toolslistmap, the list that _set_tool_list passes in, so both describe the same rows.
	 * Amounts are read straight from items.
	 */
	public class ToolslistAdapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		public ToolslistAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}

		@Override
		public int getCount() {
			return _data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}

		@Override
		public long getItemId(int _index) {
			return _index;
		}

		@SuppressLint("ResourceType")
		@Override
		public View getView(int position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.items_customview, null);
			}

			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView name = _view.findViewById(R.id.name);
			final TextView item_amount = _view.findViewById(R.id.item_amount);
			item_amount.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 1);
			// The label chooses the icon and the preference key for the count below, so the names
			// here must match the ones _set_tool_list writes.
			name.setText(toolslistmap.get(position).get("tools").toString());

				if ( name.getText().toString().equals("Tricone Bit")) {
					imageview1.setImageResource(R.drawable.dig1);
					if (items.getString("tricone bit", "").equals("")) {
						item_amount.setText("0");

					}

					else {
						item_amount.setText(items.getString("tricone bit", ""));
					}

				}
				if ( name.getText().toString().equals("Spear Point Bit")) {
					imageview1.setImageResource(R.drawable.spearbit1);
					// Preference keys do not always match the labels ("Spear Point Bit" reads
					// "spearpoint bit", "Claw Bit" reads "claw bit"). Renaming either side breaks the
					// lookup.
					if (items.getString("spearpoint bit", "").equals("")) {
						item_amount.setText("0");

					}

					else {
						item_amount.setText(items.getString("spearpoint bit", ""));
					}

				}
				if ( name.getText().toString().equals("Claw Bit")) {
					imageview1.setImageResource(R.drawable.coconutfiberblock);
					if (items.getString("claw bit", "").equals("")) {
						item_amount.setText("0");

					}

					else {
						item_amount.setText(items.getString("claw bit", ""));
					}

				}
				if ( name.getText().toString().equals("Shafts")) {
					imageview1.setImageResource(R.drawable.boreholedigger3);
					if (items.getString("shafts", "").equals("")) {
						item_amount.setText("0");

					}

					else {
						item_amount.setText(items.getString("shafts", ""));
					}

				}
				if ( name.getText().toString().equals("Fuel Tank")) {
					imageview1.setImageResource(R.drawable.fueltank);
					if (items.getString("fuel tank", "").equals("")) {
						item_amount.setText("1");

					}

					else {
						item_amount.setText(items.getString("fuel tank", ""));
					}

				}

			// Only three tools show a help toast on tap; the Claw Bit and Shafts rows do nothing.
			linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if ( name.getText().toString().equals("Fuel Tank")) {
						_customtoast("Used to refuel your borehole digger at The Money Pit");
					}
					if ( name.getText().toString().equals("Spear Point Bit")) {
						_customtoast("Used to dig dirt and clay with your boreholer digger");
					}
					if ( name.getText().toString().equals("Tricone Bit")) {
						_customtoast("Used to dig hard material with your borehole digger");
					}
				}
			});

			return _view;
		}
	}
	
	/**
	 * Builds the rows of the collected-items list. An icon and a count are set only for Coin,
	 * Wood, Coconut Fibre, Rupee and Rocks, and the counts are totals from items, not the per-run
	 * counts.
	 */
	public class ItemslistAdapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		public ItemslistAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}

		@Override
		public int getCount() {
			return _data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}

		@Override
		public long getItemId(int _index) {
			return _index;
		}

		@SuppressLint("ResourceType")
		@Override
		public View getView(int position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.items_customview, null);
			}

			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView name = _view.findViewById(R.id.name);
			final TextView item_amount = _view.findViewById(R.id.item_amount);
			item_amount.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 1);
			// The label comes from items_collected_list, the same list passed in as _data.
			name.setText(items_collected_list.get(position).get("items").toString());
			if ( name.getText().toString().equals("Coin")) {
				imageview1.setImageResource(R.drawable.coinfinished);
				if (items.getString("coins", "").equals("")) {
					item_amount.setText("0");
				}
				else {
					item_amount.setText(items.getString("coins", ""));
				}
			}
			if ( name.getText().toString().equals("Wood")) {
				imageview1.setImageResource(R.drawable.woodimg);
				if (items.getString("wood", "").equals("")) {
					item_amount.setText("0");
				}
				else {
					item_amount.setText(items.getString("wood", ""));
				}
			}
			if ( name.getText().toString().equals("Coconut Fibre")) {
				imageview1.setImageResource(R.drawable.coconutfiberblock);
				if (items.getString("coconut", "").equals("")) {
					item_amount.setText("0");
				}
				else {
					item_amount.setText(items.getString("coconut", ""));
				}
			}
			if ( name.getText().toString().equals("Rupee")) {
				imageview1.setImageResource(R.drawable.rupyfinished);
				if (items.getString("rupee", "").equals("")) {
					item_amount.setText("0");
				}
				else {
					item_amount.setText(items.getString("rupee", ""));
				}
			}
			if ( name.getText().toString().equals("Rocks")) {
				imageview1.setImageResource(R.drawable.gravel);
				if (items.getString("rock", "").equals("")) {
					item_amount.setText("0");
				}
				else {
					item_amount.setText(items.getString("rock", ""));
				}
			}

			return _view;
		}
	}
	
	/**
	 * Each row ignores its data and draws strips of dirt or water chosen by the player's column x:
	 * water below 6, dirt with the water-dig images on imageview7 and imageview8 above 26, and
	 * dirt otherwise.
	 */
	public class ListviewdirtAdapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		public ListviewdirtAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}

		@Override
		public int getCount() {
			return _data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}

		@Override
		public long getItemId(int _index) {
			return _index;
		}

		@SuppressLint("ResourceType")
		@Override
		public View getView(int position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.emptydirt, null);
			}
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final ImageView imageview2 = _view.findViewById(R.id.imageview2);
			final ImageView imageview3 = _view.findViewById(R.id.imageview3);
			final ImageView imageview4 = _view.findViewById(R.id.imageview4);
			final ImageView imageview5 = _view.findViewById(R.id.imageview5);
			final ImageView imageview6 = _view.findViewById(R.id.imageview6);
			final ImageView imageview7 = _view.findViewById(R.id.imageview7);
			final ImageView imageview8 = _view.findViewById(R.id.imageview8);

			// The tiles shown depend on the current depth x
			if (x < 6) {

				imageview1.setImageResource(R.drawable.waterchunk);
				imageview2.setImageResource(R.drawable.waterchunk);
				imageview1.setBackgroundResource(R.drawable.waterchunk);
				imageview2.setBackgroundResource(R.drawable.waterchunk);

			}
			else if (x > 26) {
				// x can reach 27 through _digging_right, whose limit is x < 27.
				imageview1.setImageResource(R.drawable.ndirthd);
				imageview2.setBackgroundResource(R.drawable.ndirthd);
				imageview7.setImageResource(R.drawable.waterchunkdig);
				imageview8.setBackgroundResource(R.drawable.waterchunkdig);

			}
			else {
				imageview1.setImageResource(R.drawable.ndirthd);
				imageview2.setBackgroundResource(R.drawable.ndirthd);
				imageview7.setImageResource(R.drawable.ndirthd);
				imageview8.setBackgroundResource(R.drawable.ndirthd);

			}


			return _view;
		}
	}

}
