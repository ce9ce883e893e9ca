package com.solriro.oakmystery;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Mine screen: moves the player on a block grid stored in shared preferences, animates walking and
 * digging, and lists collected items.
 */
public class Money_Pit extends AppCompatActivity {
	private Button dpaddown;
	private Button dpadleft;
	private Button dpadright;
	private ImageView imageview4;
	private ImageView ineract_topimg;
	private SharedPreferences items;
	private ListView itemslist;
	private SharedPreferences movedata;
	private SharedPreferences movedataspeeddig;
	private ImageView placedrillbutton;
	private ImageView player;
	private TimerTask t;
	private TimerTask t3;
	private TimerTask timerleft;
	private TimerTask timerleft2;
	private TimerTask timerright;
	private TimerTask timerright2;

	private Timer _timer = new Timer();
	/**
	 * Player grid position. Values are truncated to whole numbers when they form preference keys.
	 */
	private double x = 0.0;
	private double y = 0.0;
	/**
	 * Current animation frame, passed to the walk methods and reset to 0 on release.
	 */
	private double fr = 0.0;
	/**
	 * Held state of each direction button, set on press and cleared on release.
	 */
	private boolean rightbutton = false;
	private boolean leftbutton = false;
	private boolean downbutton = false;

	private ArrayList<String> items_list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> items_collected_list = new ArrayList<>();

	private ObjectAnimator animate = new ObjectAnimator();
	private ObjectAnimator animateleft = new ObjectAnimator();
	private ObjectAnimator animate_down = new ObjectAnimator();

	/**
	 * Picks the player frame from an 8-step cycle: 0, 2, 4 and 6 show the standing frame, and 1,
	 * 3, 5 and 7 alternate the two stride frames. Any other value, including fractions, leaves the
	 * current image unchanged.
	 */
	private void _walkleft(final double _fr) {
		if (movedata.getString("gamemode", "").equals("adventure")) {
			if (_fr == 0) {
				player.setImageResource(R.drawable.minerright1newhd);
			}
			if (_fr == 1) {
				player.setImageResource(R.drawable.minerright2newhd);
			}
			if (_fr == 2) {
				player.setImageResource(R.drawable.minerright1newhd);
			}
			if (_fr == 3) {
				player.setImageResource(R.drawable.minerright3newhd);
			}
			if (_fr == 4) {
				player.setImageResource(R.drawable.minerright1newhd);
			}
			if (_fr == 5) {
				player.setImageResource(R.drawable.minerright2newhd);
			}
			if (_fr == 6) {
				player.setImageResource(R.drawable.minerright1newhd);
			}
			if (_fr == 7) {
				player.setImageResource(R.drawable.minerright3newhd);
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
	 * Appends "1" to "26" as strings. Nothing clears items_list here, so calling this twice
	 * produces duplicates.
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
	 * Maps the stored block code at (_xblock, _yblock) to a floor chunk. Codes 16–35 and 66–69 are
	 * passed on unchanged. Coordinates are parsed as doubles and truncated, so "4.9" reads as
	 * block 4.
	 */
	private void _set_m_blocks2(final SharedPreferences _filename, final String _xblock, final String _yblock, final ImageView _imgvw) {
		// The map key is the truncated x followed by the truncated y with nothing between them,
		// e.g. x "3.7" and y "12" give "312". A value that does not parse as a number throws
		// NumberFormatException here.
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
																										// Reached for any value other than 16–35 and 66–69,
																										// including a missing key (""). The dirt drawable is
																										// then set as both image and background.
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
	 * Outside adventure mode, the player image is not changed. Instead, both shaft views get the
	 * shaft background and a pull-out frame. Frames -1, 0 and 6 all show the first pull-out image,
	 * and 7 or any other value keeps the current one.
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
			// The backgrounds are set on every call, whatever the frame value.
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
	 * Same 8-step cycle as walking, with the digging frames outside adventure mode. Values outside
	 * 0–7 leave the image unchanged.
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

	private void _set_players_bg_img() {
		// The same key scheme as the block lookup: x 4.0 and y 9.0 give "49". Only "12", "13" and
		// "25" change the background. Any other value leaves the previous background in place.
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
	 * Marks right as held and plays the animator once from 0 to 1 and back, because one reverse
	 * repeat gives two passes.
	 */
	private void _boolrighttrue_dig() {
		rightbutton = true;
		dpadright.setBackgroundResource(R.drawable.dpadrightpressed);
		animate.setTarget(player);
		// The values, interpolator and repeat settings are reapplied on every press because the
		// same animator instance is reused.
		animate.setFloatValues((float)(0.0f), (float)(1.0f));
		animate.setInterpolator(new LinearInterpolator());
		animate.setRepeatMode(ValueAnimator.REVERSE);
		animate.setRepeatCount(1);
		animate.start();
	}

	/**
	 * fr is reset before the frame is redrawn, so the next walk starts from the standing frame.
	 */
	private void _boolrightfalse_dig() {
		fr = 0;
		_walkright(0);
		rightbutton = false;
		dpadright.setBackgroundResource(R.drawable.dpadright);
		animate.cancel();
		// timerright and timerright2 must have been assigned before release, or this throws.
		// Unlike the left release, there is no pressed-state guard, so a repeated release resets
		// everything again.
		timerright.cancel();
		timerright2.cancel();
	}

	private void _boollefttrue_dig() {
		leftbutton = true;
		dpadleft.setBackgroundResource(R.drawable.dpadleftpressed);
		animateleft.setTarget(player);
		animateleft.setFloatValues((float)(0.0f), (float)(1.0f));
		animateleft.setInterpolator(new LinearInterpolator());
		animateleft.setRepeatMode(ValueAnimator.REVERSE);
		animateleft.setRepeatCount(1);
		animateleft.start();
	}

	private void _boolleftfalse_dig() {
		// The guard makes a second release a no-op. It also means timerleft and timerleft2 are
		// only touched after a press has set the flag.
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
	 * Marks down as held, flashes the drill button, then plays the same forward-and-back animation
	 * as the side presses.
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
						// Each TimerTask instance can be scheduled only once, so the revert step
						// needs a new task. This also replaces the field, so cancelling t3 after
						// the first step has run stops only the revert.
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
						_timer.schedule(t3, (int)(100));
					}
				});
			}
		};
		_timer.schedule(t3, (int)(100));
		animate_down.setTarget(player);
		animate_down.setFloatValues((float)(0.0f), (float)(1.0f));
		animate_down.setInterpolator(new LinearInterpolator());
		animate_down.setRepeatMode(ValueAnimator.REVERSE);
		animate_down.setRepeatCount(1);
		animate_down.start();
	}

	private void _booldownfalse_dig() {
		downbutton = false;
		dpaddown.setBackgroundResource(R.drawable.dpaddown);
		// This cancels t, not t3. t must already have been assigned or this call throws.
		// Cancelling a task that is already cancelled has no effect.
		t.cancel();
	}

	private void _set_players_items() {
		// The list is rebuilt from scratch on each call, so entries never duplicate. Their order
		// is the fixed order of the checks below, not the order of collection.
		items_collected_list.clear();
		if (!items.getString("treebranch", "").equals("")) {
			// A stored count is listed only when it parses to 1 or more, so "0" and "0.5" are
			// skipped. An empty or missing value is skipped before parsing. Any other non-numeric
			// value throws.
			if (!(Double.parseDouble(items.getString("treebranch", "")) < 1)) {
				HashMap<String, Object> itemscollected = new HashMap<>();
				itemscollected.put("items", "Branch");
				// Inserting at size() is the same as appending.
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
		// A new adapter is set on every call, so the list view always reflects the rebuilt
		// contents.
		itemslist.setAdapter(new ItemslistAdapter(items_collected_list));
	}

	/**
	 * Gives the view a rounded white card look. The radius and stroke width are in pixels, not dp.
	 * setElevation needs API 21 or later.
	 */
	private void _set_styles(View _view) {
		GradientDrawable _drawable = new GradientDrawable();
		_drawable.setColor(Color.parseColor("#FFFFFF"));
		_drawable.setCornerRadius((float)(25.0f));
		_drawable.setStroke(2, Color.parseColor("#FFFFFF"));
		_view.setBackground(_drawable);
		_view.setElevation((float)(8.0f));
	}
}
