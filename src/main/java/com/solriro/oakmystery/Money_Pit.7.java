package com.solriro.oakmystery;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for one digging level. The map lives in SharedPreferences: each cell is stored under x
 * and y as long strings joined together. For example, x=3 and y=-2 give the key "3-2".
 */
public class Money_Pit extends AppCompatActivity {

	private Timer _timer = new Timer();

	/**
	 * Grid position of the player. y grows upward: digging down subtracts 1, and the cell at y + 1
	 * is the one overhead.
	 */
	private double x = 0;
	private double y = 0;
	/**
	 * Frame counter for the looping dig-left animation. Between ticks it stays within -1..4.
	 */
	private double fr = 0;
	/**
	 * Pending dig direction. _dig_animate_finish handles only one per call, checking down, then
	 * left, then right, and clears the flag it used.
	 */
	private boolean rightbutton = false;
	private boolean leftbutton = false;
	private boolean downbutton = false;
	private double levels = 0;

	private ImageView interact_bott_img;
	private ImageView interact_left_img;
	private ImageView interact_right_img;
	private ImageView ineract_topimg;
	private ImageView player;
	private SharedPreferences movedataspeeddig;
	private TimerTask tclick;
	private TimerTask t2;
	private TimerTask t3;
	private TimerTask countdown;

	/**
	 * Finishes a dig. It re-enables the controls, moves the player onto the dug cell and redraws.
	 * It then checks the cells around the new position for hazards, and each hazard starts a death
	 * sequence.
	 */
	private void _dig_animate_finish(final ImageView _v) {
		if (downbutton) {
			_if_block_equals_item(x, y - 1);
			_build(_v, String.valueOf((long)(x)), String.valueOf((long)(y - 1)), "12");
			_if_digging_sounds();
			downbutton = false;
			interact_bott_img.setEnabled(true);
			interact_left_img.setEnabled(true);
			interact_right_img.setEnabled(true);
			ineract_topimg.setEnabled(true);
			// The position changes before _setmap and the hazard checks, so every check below is
			// relative to the new cell.
			y = y - 1;
			_setmap();
			// A "11" anywhere in the row below (x-1, x and x+1 at y-1) ends the run with the
			// drowning message.
			if (movedataspeeddig.getString(String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y - 1))), "").equals("11") || (movedataspeeddig.getString(String.valueOf((long)(x + 1)).concat(String.valueOf((long)(y - 1))), "").equals("11") || movedataspeeddig.getString(String.valueOf((long)(x)).concat(String.valueOf((long)(y - 1))), "").equals("11"))) {
				_if_dead_sounds();
				_customtoast("You drowned");
				_build(player, String.valueOf((long)(x)), String.valueOf((long)(y)), "11");
				_build(ineract_topimg, String.valueOf((long)(x)), String.valueOf((long)(y + 1)), "11");
				_setmap();
				// Every step gets a new TimerTask because a TimerTask can be scheduled only once.
				// Timer runs tasks on its own thread, so view changes go through runOnUiThread.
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
								_timer.schedule(t3, (int)(250));
							}
						});
					}
				};
				// The water image appears almost at once. The tombstone and _timerrunoutdialog
				// follow 250 ms later.
				_timer.schedule(t2, (int)(2));
				ineract_topimg.setEnabled(false);
				interact_left_img.setEnabled(false);
				interact_right_img.setEnabled(false);
				interact_bott_img.setEnabled(false);
				// After a death the controls stay disabled and countdown is stopped. "dead" is
				// written with commit(), which stores it synchronously.
				countdown.cancel();
				movedataspeeddig.edit().putString("dead", "true").commit();
			}
			_check_if_hole();
		}
		else {
			if (leftbutton) {
				_if_block_equals_item(x - 1, y);
				_build(_v, String.valueOf((long)(x - 1)), String.valueOf((long)(y)), "13");
				_if_digging_sounds();
				leftbutton = false;
				interact_bott_img.setEnabled(true);
				interact_left_img.setEnabled(true);
				interact_right_img.setEnabled(true);
				ineract_topimg.setEnabled(true);
				x = x - 1;
				_setmap();
				// After a sideways dig, a "6" directly overhead crushes the player.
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
									_timer.schedule(t3, (int)(1500));
								}
							});
						}
					};
					_timer.schedule(t3, (int)(2));
					countdown.cancel();
					ineract_topimg.setEnabled(false);
					interact_left_img.setEnabled(false);
					interact_right_img.setEnabled(false);
					interact_bott_img.setEnabled(false);
					// "crushed" makes the last check in this branch skip _check_if_hole. It is
					// removed again once the tombstone is shown.
					movedataspeeddig.edit().putString("crushed", "true").commit();
					movedataspeeddig.edit().putString("dead", "true").commit();
				}
				// On a sideways dig, drowning looks only at the next cell in the direction of
				// travel, at the same height.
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
									_timer.schedule(t3, (int)(1500));
								}
							});
						}
					};
					_timer.schedule(t3, (int)(2));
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
					_if_block_equals_item(x + 1, y);
					_build(_v, String.valueOf((long)(x + 1)), String.valueOf((long)(y)), "13");
					_if_digging_sounds();
					rightbutton = false;
					interact_bott_img.setEnabled(true);
					interact_left_img.setEnabled(true);
					interact_right_img.setEnabled(true);
					x = x + 1;
					_setmap();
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
										_timer.schedule(t3, (int)(1500));
									}
								});
							}
						};
						_timer.schedule(t3, (int)(2));
						countdown.cancel();
						ineract_topimg.setEnabled(false);
						interact_left_img.setEnabled(false);
						interact_right_img.setEnabled(false);
						interact_bott_img.setEnabled(false);
						movedataspeeddig.edit().putString("crushed", "true").commit();
						movedataspeeddig.edit().putString("dead", "true").commit();
					}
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
										// In this branch the drowning toast is shown inside the
										// delayed task, not straight away.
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
										_timer.schedule(t3, (int)(1500));
									}
								});
							}
						};
						_timer.schedule(t3, (int)(2));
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
	 * Shows dig-down frame 0..4. Any other value leaves the image as it is.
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
	 * When levels is below 1 this is a four-frame walk cycle (0..3, with frame 2 reusing frame 0's
	 * image). Otherwise it is a five-frame dig cycle (0..4). Values outside the range change
	 * nothing.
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
	 * Plays the walk animation when levels is below 1 or the cell to the left already holds "12"
	 * or "13", the codes this class passes to _build after a dig. Otherwise it starts the looping
	 * dig animation.
	 */
	private void _animate_left() {
		if (levels < 1 || (movedataspeeddig.getString(String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y))), "").equals("12") || movedataspeeddig.getString(String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y))), "").equals("13"))) {
			// The four walk frames come 88 ms apart, about 352 ms in all. Only after the last one
			// are the bottom, left and right controls enabled again.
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
															_timer.schedule(tclick, (int)(88));
														}
													});
												}
											};
											_timer.schedule(tclick, (int)(88));
										}
									});
								}
							};
							_timer.schedule(tclick, (int)(88));
						}
					});
				}
			};
			_timer.schedule(tclick, (int)(88));
		}
		else {
			tclick = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// fr goes 1, 2, 3, 4. Then 5 is drawn as nothing and reset to -1,
							// which also draws nothing, so the next tick starts at 0. One cycle is
							// six ticks.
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
			// Fixed-rate 11 ms ticks make one six-tick cycle 66 ms. The task keeps running until
			// it is cancelled.
			_timer.scheduleAtFixedRate(tclick, (int)(0), (int)(11));
		}
	}

}
