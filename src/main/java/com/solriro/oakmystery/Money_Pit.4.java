package com.solriro.oakmystery;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class Money_Pit extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	
	private double x = 0;
	private double y = 0;
	
	private double triconebitdamage = 0;
	private double spearbitdamage = 0;
	
	private TimerTask t;
	private ImageView imageview2;
	private ImageView imageview3;
	private ImageView imageview4;
	private ListView listviewdirt;
	private ListView toolslist;
	private ImageView interact_bott_img;
	private ImageView imageview13;
	private ImageView imageview14;
	private ImageView interact_left_img;
	private ImageView player;
	private ImageView interact_right_img;
	private ImageView imageview18;
	private ImageView imageview19;
	private ImageView imageview20;
	private ImageView imageview21;
	private ImageView imageview23;
	private ImageView imageview24;
	private ImageView testimg2;
	private ImageView imgtest3;
	private ImageView imgtest4;
	private ImageView testimg5;
	private ImageView testimg6;
	private ImageView testimg7;
	private ImageView testimg8;
	private ImageView testimgfloor;
	private TextView toolstext;
	private TextView fueltxt;
	private TextView itemstxt;
	private ImageView imageview1;
	private ImageView imageview5;
	private ImageView imageview6;
	private ImageView imageview7;
	private ImageView imageview8;
	private ImageView imageview9;
	private ImageView imageview11;
	private ImageView imageview12;
	private ImageView ineract_topimg;
	
	private SharedPreferences movedata;
	private SharedPreferences movedataspeeddig;
	private SharedPreferences items;
	private SharedPreferences toolselected;
	private ArrayList<HashMap<String, Object>> toolslistmap = new ArrayList<>();
	private ArrayList<String> notmaplist = new ArrayList<>();
	
	private Intent restart = new Intent();

	// Draws the special item blocks (ids 27 to 31) over an empty background.
	private void _set_special_blocks(final ImageView _imgview, final double _m_num) {
		
		// Any id outside 27 to 31 leaves the view unchanged.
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
	
	
	private void _set_tool_list() {
		// The list is rebuilt from the stored items on every call, so removed items drop out.
		toolslistmap.clear();
		
		// An empty stored value means the item is not owned. The || short-circuits, so parseDouble
		// never sees "". A tool is listed only when its stored count is at least 1.
		if(items.getString("tricone bit", "").equals("") || Double.parseDouble(items.getString("tricone bit", "")) < 1) {
		}
		else {
			HashMap<String, Object> map = new HashMap<>();
			map.put("tools", "Tricone Bit");
			// Tools are appended in this fixed order, which is the order the list shows them.
			toolslistmap.add(toolslistmap.size(), map);
			// The stored count for the item becomes its damage value, e.g. "3" gives
			// triconebitdamage 3.0.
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
			map.put("tools", "Claw");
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
	
	
	private void _set_menu_style(final View _view) {
		
		
		// This gives menus a black fill, a 30 px corner radius and a 4 px white border.
		android.graphics.drawable.GradientDrawable f = new android.graphics.drawable.GradientDrawable();
		f.setColor(Color.parseColor("#000000"));
		f.setCornerRadius((float)30);
		f.setStroke((int)4,
		Color.parseColor("#FFFFFF"));
		_view.setBackground(f);
		
		_view.setElevation((int)10);
	}
	
	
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
		f.setCornerRadius((float)18);
		f.setStroke((int)2,
		Color.parseColor("#FFFFCF"));
		textToast.setBackground(f);
		
		linearToast.setElevation((int)8);
		
		textToast.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		
	}
	
	
	private void _set_tool_img() {
		// Any other tool value leaves the player image as it is.
		if(toolselected.getString("tool", "").equals("tricone bit")) {
			player.setImageResource(R.drawable.dig1);
		}
		else {
			if(toolselected.getString("tool", "").equals("spearpoint bit")) {
				player.setImageResource(R.drawable.spearbit1);
			}
		}
	}
	
	
	private void _mtest() {
		// The coordinates are cut to whole numbers before they become keys. For example, x = 2.7
		// gives String.valueOf((long)5.7) = "5".
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 3)), String.valueOf((long)(y)), testimgfloor);
	}
	
	
	private void _set_img_trans(final ImageView _imgview) {
		_imgview.setTranslationX((float)64);
	}
	
	
	private void _setimgtest2() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 3)), String.valueOf((long)(y - 1)), testimg2);
	}
	
	
	private void _settransxfloor() {
		// Every board view is shifted 64 pixels right together with the dirt list, so the grid
		// stays lined up with the player.
		listviewdirt.setTranslationX((float)64);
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
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 4)), String.valueOf((long)(y - 1)), imgtest3);
	}
	
	
	private void _imgtest4set() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 4)), String.valueOf((long)(y - 1)), imgtest4);
	}
	
	
	private void _setimgtest5() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 3)), String.valueOf((long)(y + 1)), testimg5);
	}
	
	
	private void _setimgtest6() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 4)), String.valueOf((long)(y - 1)), testimg6);
	}
	
	
	private void _setimgtest7() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 3)), String.valueOf((long)(y + 2)), testimg7);
	}
	
	
	private void _setimgtest8() {
		_set_m_blocks(movedataspeeddig, String.valueOf((long)(x + 4)), String.valueOf((long)(y + 2)), testimg8);
	}
	
	
	private void _set_img_transleft(final ImageView _imgview) {
		_imgview.setTranslationX((float)-64);
	}
	
	
	private void _tutorial_dialog(final String _txt) {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.tutorialdialog, null);
		dialog.setView(dialogLayout);
		final AlertDialog dialog2 = dialog.create();
		// The dialog cannot be cancelled, so the OK button is the only way to close it and advance
		// the tutorial.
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
						// The steps form a chain of flags: each tap sets the next step's flag to
						// "true" and the current one to "false", so the else-if order below must
						// match the order in _set_tutorial and in the image selection further
						// down. Reordering the branches would skip steps or repeat them.
						if(movedata.getString("tut1dig", "").equals("")) {
							// The flag is committed before _set_tutorial reads it back, so the
							// next dialog shows the next step and not this one again.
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
							movedata.edit().putString("tut6dig", "true").commit();
							movedata.edit().putString("tut5dig", "false").commit();
						}
			}
		});
		img22.setVisibility(View.GONE);
		// The button stays hidden unless one of the step flags below matches. A call made with no
		// step pending would leave a dialog that cannot be closed, so _set_tutorial only opens one
		// when a step matches.
		okbutton.setVisibility(View.INVISIBLE);
		textviewtitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		okbutton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		textviewtitle.setText(_txt);
		_set_menu_style(dialogtutorialbg);
		// These branches use the same flag order as the click handler and _set_tutorial. Each
		// branch picks the picture and button text for the current step.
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
							// On this step the picture is hidden, not just replaced.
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
	
	
	private void _set_tutorial() {
		// An empty tut1dig means the tutorial has never started. Later steps are told apart by
		// which tutNdig flag is "true".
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
	
	
	private void _dont_setmap() {
		// Each call appends these ids again; the list keeps duplicates.
		notmaplist.add("11");
		notmaplist.add("22");
		notmaplist.add("23");
		notmaplist.add("24");
		notmaplist.add("25");
	}
	
	private double shaft_amount = 0;
	private double fueltanknum = 0;
	
	private void _fonts() {
		// Style 1 is Typeface.BOLD; the dialogs use 0, Typeface.NORMAL.
		fueltxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 1);
		toolstext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 1);
		toolstext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 1);
		itemstxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 1);
	}
	
	
	
	private void _gameoverdialog() {
		final AlertDialog.Builder gameoverdialogs = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.gameoverdialog, null);
		gameoverdialogs.setView(dialogLayout);
		final AlertDialog dialog = gameoverdialogs.create();
		dialog.setCanceledOnTouchOutside(false);
		// The game-over dialog cannot be dismissed, so one of the two buttons must be tapped. Both
		// store "gameover" as "true" before the activity closes.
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
				// Timer runs its tasks on a background thread, so finish() is posted back to the
				// UI thread.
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
				_timer.schedule(t, (int)(1));
			}
		});
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialog.dismiss();
				movedata.edit().putString("gameover", "true").commit();
				// CLEAR_TOP brings PlayActivity forward and removes activities stacked above it.
				// This activity is then finished after the 1 ms delay.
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
				_timer.schedule(t, (int)(1));
			}
		});
		yes.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		no.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		gameovertxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		gameoverhint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		_set_menu_style(dialogbggo);
	}
	
}
