package com.solriro.oakmystery;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Game state is kept in SharedPreferences as strings, keyed by cell or item name. Numbers are
 * parsed as doubles and written back as whole numbers.
 */
public class Money_Pit extends AppCompatActivity {
	
	/**
	 * A single Timer thread runs every scheduled task here. UI changes are therefore wrapped in
	 * runOnUiThread.
	 */
	private Timer _timer = new Timer();
	
	private double diggingsound = 0;
	private double laddersound = 0;
	private double deadsound = 0;
	private double x = 0;
	private double y = 0;
	private double fr = 0;
	private boolean rightbutton = false;
	private boolean leftbutton = false;
	private boolean downbutton = false;
	private double digging = 0;
	private double levels = 0;
	private double timer = 0;
	private double tsound = 0;
	
	private Intent restart = new Intent();
	private ImageView player;
	private ImageView interact_right_img;
	private ImageView interact_left_img;
	private ImageView interact_bott_img;
	
	private SharedPreferences movedata;
	private SharedPreferences settings;
	private SharedPreferences movedatadig;
	private SharedPreferences movedataspeeddig;
	private SharedPreferences items;
	private SoundPool dig;
	private MediaPlayer countdown_beep;
	private MediaPlayer bgmusic;
	private MediaPlayer drilling;
	private MediaPlayer sound_effects;
	
	private TimerTask t3;
	private TimerTask tclick;
	private TimerTask timersound;
	
	private void _animate_right () {
		
		
		// && binds tighter than ||, so this reads as (levels < 1 and the cell at x+1, y-1 holds
		// "12") or (levels > 0 and the cell at x+1, y holds "12" or "13"). Cell keys are x and y
		// as whole numbers joined with no separator, so x=3, y=5 gives key "35".
		if ((levels < 1) && (movedataspeeddig.getString(String.valueOf((long)(x + 1)).concat(String.valueOf((long)(y - 1))), "").equals("12")) || (levels > 0) && ((movedataspeeddig.getString(String.valueOf((long)(x + 1)).concat(String.valueOf((long)(y))), "").equals("12")) || (movedataspeeddig.getString(String.valueOf((long)(x + 1)).concat(String.valueOf((long)(y))), "").equals("13")))) {
			// This chain plays four frames 66 ms apart, so it takes about 264 ms in total. Each
			// step overwrites tclick, so only the newest task is reachable through the field.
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
																							// The three interact buttons are turned back on only
																							// after the last frame. Anything that cancels this
																							// chain early leaves them in whatever state they
																							// had.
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
			// This branch repeats every 11 ms until the task is cancelled, and nothing in this
			// method cancels it.
			tclick = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							{
								// fr runs 0, 1, 2, 3, 4, then 5. At 5 it is set to -1 and redrawn,
								// so the next tick starts again at 0.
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
			_timer.scheduleAtFixedRate(tclick, (int)(0), (int)(11));
		}
	}
	
	
	/**
	 * Checks the cell at (_x, _y) for a collectable value. The checks are separate ifs, not
	 * else-ifs, so after _build rewrites the cell the later checks read the store again.
	 */
	private void _if_block_equals_item (final double _x, final double _y) {
		if (movedataspeeddig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("7")) {
			// An empty counter means nothing has been collected yet this run, so it starts at "1".
			// Otherwise it must hold a number, or parseDouble throws.
			if (items.getString("woodcurrent", "").equals("")) {
				items.edit().putString("woodcurrent", "1").commit();
				
				_set_players_items();
			}
			else {
				// A stored "2" parses to 2.0, adding one gives 3.0, and the long cast writes it
				// back as "3", not "3.0".
				items.edit().putString("woodcurrent", String.valueOf((long)(Double.parseDouble(items.getString("woodcurrent", "")) + 1))).commit();
				
				_set_players_items();
			}
			
			// The collected cell is rewritten to "4" so it cannot be collected again.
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
		if (movedataspeeddig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("27")) {
			movedata.edit().putString("special", "map").commit();
			
			_build(player, String.valueOf((long)(_x)), String.valueOf((long)(_y)), "4");
			// The dialog opens 200 ms after the cell is rewritten, on the UI thread.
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
			_timer.schedule(t3, (int)(200));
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
			_timer.schedule(t3, (int)(200));
		}
		// Values "29" to "31" are read from movedatadig, while every check above reads
		// movedataspeeddig.
		if (movedatadig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("29")) {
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
			_timer.schedule(t3, (int)(200));
		}
		if (movedatadig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("30")) {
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
			_timer.schedule(t3, (int)(200));
		}
		if (movedatadig.getString(String.valueOf((long)(_x)).concat(String.valueOf((long)(_y))), "").equals("31")) {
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
			_timer.schedule(t3, (int)(200));
		}
	}
	
	
	/**
	 * Shown when a run ends, by time or by death. Both cancel paths are off, so the okay text is
	 * the only way to close it.
	 */
	private void _timerrunoutdialog () {
		final android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(Money_Pit.this);
		View dialogview = (View) getLayoutInflater().inflate(R.layout.ranoutoftimedialog, null);
		dialog.setView(dialogview);
		
		final android.app.AlertDialog alertDialogcustom = dialog.create();
		 alertDialogcustom.setCanceledOnTouchOutside(false);;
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
				// A death throws away this run's four counters without adding them to the totals.
				if (movedataspeeddig.getString("dead", "").equals("true")) {
					items.edit().putString("coinscurrent", "0").commit();
					items.edit().putString("coconutcurrent", "0").commit();
					items.edit().putString("woodcurrent", "0").commit();
					items.edit().putString("rupeecurrent", "0").commit();
					movedataspeeddig.edit().remove("dead").commit();
					restart.setClass(getApplicationContext(), PlayActivity.class);
					// If PlayActivity is already in the task, the activities above it are cleared.
					restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(restart);
					finish();
				}
				else {
					// The totals and the current counters must all hold numbers here, because an
					// empty string makes parseDouble throw. Only coins, coconut, wood and rupee
					// are banked and reset; "rock" is left untouched.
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
		// A count of "0" keeps the layout's own text.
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
		if (movedataspeeddig.getString("dead", "").equals("true")) {
			titleone.setText("You died and lost all these items");
			titletwo.setText("Come back tomorrow to dig again");
		}
	}
	
	private void _if_dead_sounds() {
		if (settings.getString("sound", "").equals("true")) {
			// The literal sample IDs 2 and 3 must match the IDs that load returned in
			// _setSoundPools. play returns a stream ID, which overwrites the stored field.
			deadsound = dig.play((int)(2), 1, 1, 1, (int)(0), (int)(1));
		}
		if (settings.getString("music", "").equals("true")) {
			// bgmusic exists only when music was on in _mainmusic, so the same check guards the
			// release.
			bgmusic.release();
		}
	}
	
	
	private void _if_digging_sounds() {
		if (settings.getString("sound", "").equals("true")) {
			// Digging down plays the digging clip, then the ladder sample 100 ms later.
			if (downbutton) {
				sound_effects = MediaPlayer.create(getApplicationContext(), R.raw.digging);
				sound_effects.start();
				t3 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								laddersound = dig.play((int)(3), 1, 1, 1, (int)(0), (int)(1));
							}
						});
					}
				};
				_timer.schedule(t3, (int)(100));
			}
			else {
				// On the top level, moving sideways plays no digging sound.
				if (levels < 1) {
					
				}
				else {
					if (rightbutton) {
						sound_effects = MediaPlayer.create(getApplicationContext(), R.raw.digging);
						sound_effects.start();
					}
					else {
						if (leftbutton) {
							sound_effects = MediaPlayer.create(getApplicationContext(), R.raw.digging);
							sound_effects.start();
						}
					}
				}
			}
		}
	}
	
	
	private void _drill_sound() {
		if (settings.getString("sound", "").equals("true")) {
			drilling = MediaPlayer.create(getApplicationContext(), R.raw.drillingsound);
			drilling.start();
		}
	}
	
	
	private void _mainmusic() {
		if (settings.getString("music", "").equals("true")) {
			bgmusic = MediaPlayer.create(getApplicationContext(), R.raw.bgsounds);
			bgmusic.start();
			bgmusic.setLooping(true);
		}
	}
	
	
	private void _check_timer_sounds() {
		if (settings.getString("sound", "").equals("true")) {
			// The countdown only starts when fewer than 6 time units remain. It beeps once a
			// second.
			if (timer < 6) {
				tsound = 5;
				timersound = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// tsound starts at 5 and drops before each beep, so it reaches 0
								// on the fifth beep.
								tsound--;
								countdown_beep = MediaPlayer.create(getApplicationContext(), R.raw.beep);
								countdown_beep.start();
								if (tsound < 1) {
									countdown_beep.release();
								}
							}
						});
					}
				};
				_timer.scheduleAtFixedRate(timersound, (int)(0), (int)(1000));
			}
		}
	}
	
	
	private void _setSoundPools() {
		// Up to three samples can play at once on the music stream.
		dig = new SoundPool((int)(3), AudioManager.STREAM_MUSIC, 2);
		diggingsound = dig.load(getApplicationContext(), R.raw.drillingsound, (int)(1));
		deadsound = dig.load(getApplicationContext(), R.raw.died, (int)(2));
		laddersound = dig.load(getApplicationContext(), R.raw.layingladder, (int)(3));
	}
	
	
	private void _set_xy_text() {
		
	}
}
