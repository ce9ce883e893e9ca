package com.solriro.oakmystery;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Money_Pit extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	
	private ImageView player;
	private ImageView interact_right_img;
	private ImageView interact_left_img;
	private ImageView ineract_topimg;
	private ImageView interact_bott_img;
	private SharedPreferences movedata;
	private SharedPreferences movedataspeeddig;
	private TimerTask countdown;
	private SharedPreferences items;
	
	/**
	 * Grid coordinates are kept as doubles. Tile keys use their long truncation.
	 */
	private double x = 0;
	private double y = 0;
	private double fr = 0;
	private boolean rightbutton = false;
	private boolean downbutton = false;
	private double levels = 0;
	/**
	 * Tile values in this list are treated as open ground by both dig methods, the same as "12"
	 * and "13".
	 */
	private ArrayList<String> notpositions = new ArrayList<>();
	private TimerTask t3;
	private TimerTask tclick;
	
	/**
	 * Shows the item found, chosen by the "special" value in movedata. The dialog closes only
	 * through OK, which records that item as "true" in items. A value matching none of the five
	 * names keeps the layout's default image and records nothing.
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
				if (movedata.getString("special", "").equals("map")) {
					// commit() writes synchronously, so the flag is on disk before onClick
					// returns.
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
	 * Right moves stop at x=27. From x=27 onward the call does nothing and leaves the buttons as
	 * the caller set them.
	 */
	private void _digging_right() {
		if (x<27) {
			if (levels<1) {
				// Four frames play 66 ms apart, about 264 ms in all. Only the last frame
				// re-enables the four direction buttons. Each step replaces tclick, so tclick
				// holds the next pending frame.
				tclick = new TimerTask() {
					@Override
					public void run() {
						// Every task runs on the Timer thread and hops to the UI thread before
						// touching views or fr.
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
				// The move below runs at once, before any frame shows, so x and the map already
				// hold the new position while the animation plays.
				_timer.schedule(tclick, 66);
				// Tile keys join the truncated x and y with no separator, so x=4, y=-1 looks up
				// "4-2". On the surface the step checks the tile below the destination and stays
				// put when it holds "13".
				if (!movedataspeeddig.getString(String.valueOf((long)(x+1)).concat(String.valueOf((long)(y-1))), "").equals("13")) {
					x++;
					_setmap();
				}
				_check_if_hole();
			}
			else {
				// "12", "13" and any value listed in notpositions count as open ground. Any other
				// value at (x+1, y) is drilled in the else branch.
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
						x++;
						_setmap();
						// A rock above the new position falls on the player
						if (movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y+1))), "").equals("6")) {
							// The tile above becomes "13" and the player's tile becomes "6". The
							// map is redrawn before the delayed frames, so the board already shows
							// the new tiles.
							_build(ineract_topimg, String.valueOf((long)(x)), String.valueOf((long)(y+1)), "13");
							_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "6");
							_setmap();
							// The player dies in two stages. The rock image appears after 2 ms,
							// then 750 ms later the tile is stored as "14" and shown as a
							// tombstone with all four controls off.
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
						}
						_check_if_hole();
					}
					interact_bott_img.setEnabled(true);
					ineract_topimg.setEnabled(true);
					interact_left_img.setEnabled(true);
					interact_right_img.setEnabled(true);
				}
				else {
					_drill_sound();
					rightbutton = true;
					// This task repeats every 11 ms until cancelled. fr runs 0 to 5, and on
					// reaching 5 the frame for -1 is drawn in the same tick, so one cycle spans
					// six ticks, about 66 ms. tclick is the only reference to this task, so it
					// must be cancelled through tclick before the field is reassigned.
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
					_timer.scheduleAtFixedRate(tclick, (int)(0), (int)(11));
					_dig_animate(interact_right_img);
				}
			}
		}
	}
	
	
	private void _digging_down() {
			// This branch runs when leaving the surface or when the tile below is "14".
			// _start_timer runs only when the tile below is not in notpositions.
			if (levels<1||movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y-1))), "").equals("14")) {
				if (!(notpositions.contains(movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y-1))), "")))) {
					_start_timer();
				}
				// Four climb frames play 22 ms apart, about 88 ms in all. This chain is scheduled
				// even when the branch below starts another one, so both can set the player image
				// in turn.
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
																_timer.schedule(t3, (int)(22));
															}
														});
													}
												};
												_timer.schedule(t3, (int)(22));
											}
										});
									}
								};
								_timer.schedule(t3, (int)(22));
							}
						});
					}
				};
				_timer.schedule(t3, (int)(22));
			}
			// y grows upward, so (x, y-1) is the tile below. An open tile below lets the player
			// drop one row only when the current or lower tile is "12". Otherwise nothing moves
			// and the buttons are just re-enabled.
			if (movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y-1))), "").equals("12")||movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y-1))), "").equals("13")||notpositions.contains(movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y-1))), ""))) {
				if (movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y))), "").equals("12")||movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y-1))), "").equals("12")) {
					y--;
					_setmap();
					// levels counts rows dug or dropped below the surface. Both methods use the
					// surface rules while levels is below 1.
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
																	_timer.schedule(t3, (int)(22));
																}
															});
														}
													};
													_timer.schedule(t3, (int)(22));
												}
											});
										}
									};
									_timer.schedule(t3, (int)(22));
								}
							});
						}
					};
					_timer.schedule(t3, (int)(22));
					_check_if_hole();
				}
				interact_bott_img.setEnabled(true);
				ineract_topimg.setEnabled(true);
				interact_left_img.setEnabled(true);
				interact_right_img.setEnabled(true);
			}
			else {
				_drill_sound();
				downbutton = true;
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
				_timer.scheduleAtFixedRate(tclick, (int)(0), (int)(11));
				_dig_animate(interact_bott_img);
				// levels rises as soon as drilling starts, not when _dig_animate finishes, so a
				// later call already treats the player as underground.
				levels++;
			}
	}
	
	
}
