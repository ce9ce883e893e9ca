package com.solriro.oakmystery;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Money_Pit extends AppCompatActivity {
	
	/**
	 * One java.util.Timer runs every task in this class in turn on a single background thread.
	 * Each task posts its view changes through runOnUiThread.
	 */
	private Timer _timer = new Timer();
	
	private TextView fueltxt;
	
	private ImageView player;
	private ImageView ineract_topimg;
	private ImageView interact_left_img;
	private ImageView interact_bott_img;
	private ImageView interact_right_img;
	
	private SharedPreferences movedataspeeddig;
	private SharedPreferences settings;
	
	private MediaPlayer drilling;
	private TimerTask t3;
	private TimerTask tclick;
	private TimerTask countdown;
	
	/**
	 * Grid coordinates, kept as doubles and cast to long when building map keys.
	 */
	private double x = 0;
	private double y = 0;
	private double fr = 0;
	private boolean leftbutton = false;
	private double levels = 0;
	private double falling = 0;
	/**
	 * Seconds left, shown in fueltxt and lowered once per second by _start_timer.
	 */
	private double timer = 0;
	private ArrayList<String> notpositions = new ArrayList<>();
	private ArrayList<String> fallinglistcheck = new ArrayList<>();
	
	// Plays the twelve dig frames on the given block, 22 ms apart
	private void _dig_animate(final ImageView _img) {
		// Each frame schedules the next only after it has been drawn, and t3 always holds the
		// newest pending step. t3 is shared with the fall and rock timers in this class, so a
		// t3.cancel() elsewhere reaches whichever task was assigned last.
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
																								_dig_animate_finish(_img);
																								// Stops the 11 ms miner loop started by the dig
																								// branch of _digging_left.
																								tclick.cancel();
																								// Only the exact stored string "true" releases
																								// drilling; any other value leaves it as it is.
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
	
	
	private void _digging_left() {
		// Left moves are refused at x of 6 or less, so this method never takes x below 6 (7
		// becomes 6).
		if (x > 6) {
			interact_bott_img.setEnabled(true);
			ineract_topimg.setEnabled(true);
			interact_right_img.setEnabled(true);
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
				// x changes as soon as the first frame is scheduled, so the map redraw and the
				// hole check see the new column about 264 ms before the four 66 ms frames finish.
				x--;
				_setmap();
				_check_if_hole();
			}
			else 
			{
				// The left cell's key is x's digits followed by y's digits, so x=9, y=4 reads key
				// "94". Digging starts only when that cell holds neither "12" nor "13" and is not
				// in notpositions, and digging leaves x unchanged.
				if (!((movedataspeeddig.getString((String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y)))), "")).equals("12")) && !((movedataspeeddig.getString((String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y)))), "")).equals("13")) && !(notpositions.contains((movedataspeeddig.getString((String.valueOf((long)(x - 1)).concat(String.valueOf((long)(y)))), ""))))) {
					_drill_sound();
					leftbutton = true;
					tclick = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// fr reaches 5 and is shown, then is shown again as -1, so the
									// next tick shows 0. fr is never reset here, so a new dig
									// resumes the cycle where the last one stopped.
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
					// Runs every 11 ms until the twelfth dig frame cancels tclick, about 264 ms
					// later.
					_timer.scheduleAtFixedRate(tclick, (int)(0), (int)(11));
					_dig_animate(interact_left_img);
				}
				else {
					// "12" and "13" are the only values the player walks into. A value found in
					// notpositions passes both branches and only re-enables the four buttons.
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
						// y + 1 is the cell above, since falls decrement y. A "6" there moves down
						// into the player's cell and leaves "13" above. This starts the crushed
						// sequence: the rock image after 3 ms, then the tombstone and "14" after
						// another 750 ms.
						if ((movedataspeeddig.getString((String.valueOf((long)(x)).concat(String.valueOf((long)(y + 1)))), "")).equals("6")) {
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
											// _start_timer must have run first, because countdown
											// is null until then.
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
							_timer.schedule(t3, 3);
							ineract_topimg.setEnabled(false);
							interact_left_img.setEnabled(false);
							interact_right_img.setEnabled(false);
							interact_bott_img.setEnabled(false);
						}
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
	 * Cell values that end a fall; the player stops on top of any of these.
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
	
	
	private void _start_timer() {
		countdown = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The first tick runs at once, so a timer of 60 shows 59 straight away.
						timer--;
						fueltxt.setText(String.valueOf((long)(timer)));
						// Stops the count and locks all four directions before the dialog.
						// _check_timer_sounds still runs on this last tick.
						if (timer < 1) {
							countdown.cancel();
							ineract_topimg.setEnabled(false);
							interact_left_img.setEnabled(false);
							interact_right_img.setEnabled(false);
							interact_bott_img.setEnabled(false);
							_timerrunoutdialog();
						}
						_check_timer_sounds();
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(countdown, (int)(0), (int)(1000));
	}
	
	
	private void _check_if_hole() {
		// A fall starts only when the player's cell and the one below both hold "13".
		if ((movedataspeeddig.getString((String.valueOf((long)(x)).concat(String.valueOf((long)(y)))), "")).equals("13") && (movedataspeeddig.getString((String.valueOf((long)(x)).concat(String.valueOf((long)(y - 1)))), "")).equals("13")) {
			t3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Each 88 ms tick drops the player one row and re-adds the stop
							// values, then checks the cell under the new position.
							y--;
							_falling_block13();
							_setmap();
							falling++;
							if (fallinglistcheck.contains(String.valueOf(movedataspeeddig.getString((String.valueOf((long)(x)).concat(String.valueOf((long)(y - 1)))), "")))) {
								t3.cancel();
								// A drop of one row leaves falling at 1 and is survived with the
								// counter reset. Two or more rows kill the player; for example,
								// three ticks give falling 3.
								if (falling < 2) {
									falling = 0;
								}
								else {
									_if_dead_sounds();
									t3.cancel();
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
									// The tombstone, "14" and the dialog arrive 20000 ms after the
									// death toast. The buttons are disabled and "dead" is stored
									// at once.
									_timer.schedule(t3, 20000);
									ineract_topimg.setEnabled(false);
									interact_left_img.setEnabled(false);
									interact_right_img.setEnabled(false);
									interact_bott_img.setEnabled(false);
									// commit() writes the flag before it returns, on the UI
									// thread.
									movedataspeeddig.edit().putString("dead", "true").commit();
								}
							}
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(t3, (int)(0), (int)(88));
		}
	}	
}
