/*
 * Runs a shop screen that sells three one-time bundles, each with its own BillingProcessor and its
 * own button. The button's label holds the bundle's state: a click on "Buy" writes a purchase flag
 * to the "items" preferences and starts the store flow. onProductPurchased then turns the first
 * flagged button into "Complete Purchase", and clicking that grants fuel tank, coins and shafts
 * and switches the label to "Restore Purchase". Restore grants again and consumes the purchase. On
 * start the bundle panels are hidden and labels are rebuilt from the saved flags, and a one-shot
 * timer later fills in prices and shows the panels; a billing error clears every flag and label.
 */
package com.solriro.oakmystery;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.Timer;
import java.util.TimerTask;

public class OnlineShopTest extends AppCompatActivity implements BillingProcessor.IBillingHandler {
	
	private Button basicpackage;
	private Button premiumpackage;
	private Button richpackage;
	private TextView titletxtbundle;
	private TextView basicbundleprice;
	private TextView premiumpackageprice;
	private TextView richpackageprice;
	/**
	 * Reused by onBackPressed to return to PlayActivity.
	 */
	private Intent restart = new Intent();
	/**
	 * Preferences file "items", shared with the rest of the game: it holds the three bundle flags,
	 * "newnewgame" and the inventory counts "fuel tank", "coins" and "shafts", all stored as
	 * strings.
	 */
	private SharedPreferences items;
	private LinearLayout package1background;
	private TextView fueltank1;
	private TextView shafts1;
	private TextView coins1;
	private LinearLayout wealthypackagebg;
	private TextView fueltank2;
	private TextView shafts2;
	private TextView coins2;
	private LinearLayout richpackagebg;
	private TextView fueltank3;
	private TextView shafts3;
	private TextView coins3;
	/**
	 * One processor per bundle (basic, wealthy, rich), and all of them report back to this
	 * activity's IBillingHandler methods.
	 */
	private BillingProcessor bpone;
	private BillingProcessor bptwo;
	private BillingProcessor bpthree;
	private TimerTask t3;
	
	/**
	 * A single timer used only for the delayed price task; onDestroy cancels it.
	 */
	private Timer _timer = new Timer();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_shop);
		// initialize must run first, because initializeLogic uses the views and billing processors
		// that it assigns.
		initialize();
		initializeLogic();
	}
	
	@Override
	public void onProductPurchased(final String productId, TransactionDetails details) {
		// The productId is not used: the bundle is chosen from the saved flags in the order basic,
		// wealthy, rich, and only the first one equal to "true" changes. For example, if the basic
		// and rich flags are both "true", only the basic button becomes "Complete Purchase".
		if (items.getString("basicbundlepurchased", "").equals("true")) {
			basicpackage.setText("Complete Purchase");
			_customtoast("You purchased the Poor Miner package!");
		}
		else {
			if (items.getString("wealthybundlepurchased", "").equals("true")) {
				premiumpackage.setText("Complete Purchase");
				_customtoast("You purchased the Wealth Miner package!");
			}
			else {
				if (items.getString("richbundlepurchased", "").equals("true")) {
					richpackage.setText("Complete Purchase");
					_customtoast("You purchased the Rich Miner package!");
				}
			}
		}
		
		
	}
	@Override
	public void onPurchaseHistoryRestored() {
		
	}
	
	@Override
	public void onBillingError(final int errorCode, Throwable error) {
		// Each remove is committed on its own; once all three are gone, initializeLogic on the
		// next start labels every bundle "Buy".
		items.edit().remove("basicbundlepurchased").commit();
		items.edit().remove("wealthybundlepurchased").commit();
		items.edit().remove("richbundlepurchased").commit();
		basicpackage.setText("Buy Poor Miner Bundle");
		premiumpackage.setText("Buy Wealthy Miner Bundle");
		richpackage.setText("Buy Rich Miner Bundle");
	}
	
	@Override
	public void onBillingInitialized() {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each processor is offered the result in turn, and for each one that does not handle it,
		// super.onActivityResult is called, so super can run up to three times for a single
		// result.
		if (!bpone.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
		if (!bptwo.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
		if (!bpthree.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onDestroy() {
		// Each processor is released only if it was created, and the timer is cancelled so a
		// pending t3 does not touch the views of a destroyed activity.
		if (bpone != null)
			bpone.release();
		if (bptwo != null)
			bptwo.release();
		if (bpthree != null)
			bpthree.release();
		_timer.cancel();
		super.onDestroy();
	}
	
	private void initialize() {
		basicpackage = (Button) findViewById(R.id.basicpackage);
		premiumpackage = (Button) findViewById(R.id.premiumpackage);
		richpackage = (Button) findViewById(R.id.richpackage);
		titletxtbundle = (TextView) findViewById(R.id.titletxtbundle);
		basicbundleprice = (TextView) findViewById(R.id.basicbundleprice);
		premiumpackageprice = (TextView) findViewById(R.id.premiumpackageprice);
		richpackageprice = (TextView) findViewById(R.id.richpackageprice);
		items = getSharedPreferences("items", Activity.MODE_PRIVATE);
		package1background = (LinearLayout) findViewById(R.id.package1background);
		fueltank1 = (TextView) findViewById(R.id.fueltank1);
		shafts1 = (TextView) findViewById(R.id.shafts1);
		coins1 = (TextView) findViewById(R.id.coins1);
		wealthypackagebg = (LinearLayout) findViewById(R.id.wealthypackagebg);
		fueltank2 = (TextView) findViewById(R.id.fueltank2);
		shafts2 = (TextView) findViewById(R.id.shafts2);
		coins2 = (TextView) findViewById(R.id.coins22);
		richpackagebg = (LinearLayout) findViewById(R.id.richpackagebg);
		fueltank3 = (TextView) findViewById(R.id.fueltank3);
		shafts3 = (TextView) findViewById(R.id.shafts3);
		coins3 = (TextView) findViewById(R.id.coins3);
		// The processors are created here, before initializeLogic asks them for listings and owned
		// purchases.
		bpone = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);
		bptwo = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);
		bpthree = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);
		
		basicpackage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Clicks are routed by exact label text, so the strings set in
					// initializeLogic, onBillingError and the grant methods must match these
					// literals character for character.
					if (basicpackage.getText().toString().equals("Buy Poor Miner Bundle")) {
						bpone.isOneTimePurchaseSupported();
						// If the product is already owned, the label jumps to "Restore Purchase".
						// In both branches the flag is set to "true" before purchase starts, which
						// is how onProductPurchased finds the bundle.
						if (bpone.isPurchased("android.test.purchased")) {
							basicpackage.setText("Restore Purchase");
							items.edit().putString("basicbundlepurchased", "true").commit();
						}
						else {
							items.edit().putString("basicbundlepurchased", "true").commit();
						}
						bpone.purchase(OnlineShopTest.this, "android.test.purchased");
					}
					else {
						if (basicpackage.getText().toString().equals("Complete Purchase")) {
							// The button is disabled before the grant so that a second click in
							// the same session cannot grant twice; on the next start,
							// _check_purchases_n_newgame decides whether it is enabled again.
							basicpackage.setEnabled(false);
							_completeBasicPurchase();
						}
						else {
							if (basicpackage.getText().toString().equals("Restore Purchase")) {
								basicpackage.setEnabled(false);
								_restoreBasicPurchase();
							}
						}
					}
				}
			});
		
		premiumpackage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					bptwo.isOneTimePurchaseSupported();
					// Same three-state routing as the basic button, using bptwo and the
					// "wealthybundlepurchased" flag.
					if (premiumpackage.getText().toString().equals("Buy Wealthy Miner Bundle")) {
						if (bptwo.isPurchased("android.test.purchased")) {
							premiumpackage.setText("Restore Purchase");
							items.edit().putString("wealthybundlepurchased", "true").commit();
						}
						else {
							items.edit().putString("wealthybundlepurchased", "true").commit();
						}
						bptwo.purchase(OnlineShopTest.this, "android.test.purchased");
					}
					else {
						if (premiumpackage.getText().toString().equals("Complete Purchase")) {
							premiumpackage.setEnabled(false);
							_completeWealthyPurchase();
						}
						else {
							if (premiumpackage.getText().toString().equals("Restore Purchase")) {
								premiumpackage.setEnabled(false);
								_restoreWealthyPurchase();
							}
						}
					}
				}
			});
		
		richpackage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Same three-state routing as the basic button, using bpthree and the
					// "richbundlepurchased" flag.
					if (richpackage.getText().toString().equals("Buy Rich Miner Bundle")) {
						if (bpthree.isPurchased("android.test.purchased")) {
							richpackage.setText("Restore Purchase");
							items.edit().putString("richbundlepurchased", "true").commit();
						}
						else {
							items.edit().putString("richbundlepurchased", "true").commit();
						}
						bpthree.purchase(OnlineShopTest.this, "android.test.purchased");
					}
					else {
						if (richpackage.getText().toString().equals("Complete Purchase")) {
							richpackage.setEnabled(false);
							_completeRichPurchase();
						}
						else {
							if (richpackage.getText().toString().equals("Restore Purchase")) {
								richpackage.setEnabled(false);
								_restoreRichPurchase();
							}
						}
					}
				}
			});
	}
	
	private void initializeLogic() {
		// Passing 0, 0 turns off the enter animation for this screen.
		overridePendingTransition(0, 0);
		_setStyles();
		_set_fonts();
					// Enabled state is decided before the labels below are set, and it depends
					// only on the saved flags and "newnewgame".
					_check_purchases_n_newgame();
		bpone.getPurchaseListingDetails("com.solriro.oakmystery.basicbun");
		bptwo.getPurchaseListingDetails("com.solriro.oakmystery.wealthybun");
		bpthree.getPurchaseListingDetails("com.solriro.oakmystery.richbun");
		// The bundle panels stay hidden until t3 has filled in the price texts.
		package1background.setVisibility(View.INVISIBLE);
		wealthypackagebg.setVisibility(View.INVISIBLE);
		richpackagebg.setVisibility(View.INVISIBLE);
		// Loads the owned purchases so that later isPurchased calls reflect the store's records.
		bpone.loadOwnedPurchasesFromGoogle();
		bpone.listOwnedProducts();
		bptwo.listOwnedProducts();
		bpthree.listOwnedProducts();
		bptwo.loadOwnedPurchasesFromGoogle();
		bpthree.loadOwnedPurchasesFromGoogle();
		// Runs once on the timer's thread and posts its work to the UI thread, because views may
		// only be changed there.
		t3 = new TimerTask() {
			@Override
			public void run() {
				OnlineShopTest.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (bpone.isPurchased("android.test.purchased")) {
							basicbundleprice.setText("Purchased");
						}
						else {
							// Currency and priceText are joined with no separator; for example,
							// currency "USD" and priceText "0.99" give "One Time Price USD0.99".
							basicbundleprice.setText("One Time Price ".concat(bpone.getPurchaseListingDetails("com.solriro.oakmystery.basicbun").currency.concat(bpone.getPurchaseListingDetails("com.solriro.oakmystery.basicbun").priceText)));
						}
						if (bptwo.isPurchased("android.test.purchased")) {
							premiumpackageprice.setText("Purchased");
						}
						else {
							premiumpackageprice.setText("One Time Price ".concat(bptwo.getPurchaseListingDetails("com.solriro.oakmystery.wealthybun").currency.concat(bptwo.getPurchaseListingDetails("com.solriro.oakmystery.wealthybun").priceText)));
						}
						if (bpthree.isPurchased("android.test.purchased")) {
							richpackageprice.setText("Purchased");
						}
						else {
							richpackageprice.setText("One Time Price ".concat(bpthree.getPurchaseListingDetails("com.solriro.oakmystery.richbun").currency.concat(bpthree.getPurchaseListingDetails("com.solriro.oakmystery.richbun").priceText)));
						}
						package1background.setVisibility(View.VISIBLE);
						wealthypackagebg.setVisibility(View.VISIBLE);
						richpackagebg.setVisibility(View.VISIBLE);
					}
				});
			}
		};
		// Fires once, 1000 ms after start, and is not rescheduled.
		_timer.schedule(t3, 1000);
		
		// A flag of "true" means a purchase was started but not yet granted, so the label resumes
		// at "Complete Purchase". Any other value, including a missing key, shows "Buy".
		if (items.getString("basicbundlepurchased", "").equals("true")) {
			basicpackage.setText("Complete Purchase");
		}
		else {
			basicpackage.setText("Buy Poor Miner Bundle");
		}
		if (items.getString("wealthybundlepurchased", "").equals("true")) {
			premiumpackage.setText("Complete Purchase");
		}
		else {
			premiumpackage.setText("Buy Wealthy Miner Bundle");
		}
		if (items.getString("richbundlepurchased", "").equals("true")) {
			richpackage.setText("Complete Purchase");
		}
		else {
			richpackage.setText("Buy Rich Miner Bundle");
		}
	}
	
	private void _check_purchases_n_newgame() {
		// Disables the button only when "newnewgame" is "false" and the flag is "true". When
		// "newnewgame" is "true" or missing, or the flag is missing, the button is enabled. For
		// example, "newnewgame"="false" with the flag "true" gives a disabled button. A flag of
		// any other non-empty value leaves the button's state unchanged.
		if (!items.getString("newnewgame", "").equals("true") && !items.getString("newnewgame", "").equals("") && !items.getString("basicbundlepurchased", "").equals("")) {
			if (items.getString("newnewgame", "").equals("false") && items.getString("basicbundlepurchased", "").equals("true")) {
				basicpackage.setEnabled(false);
			}
			else {
				if (items.getString("newnewgame", "").equals("true") && items.getString("basicbundlepurchased", "").equals("true")) {
					basicpackage.setEnabled(true);
				}
			}
		}
		else {
			basicpackage.setEnabled(true);
		}
		// Same rule, applied to the wealthy bundle's flag and button.
		if (!items.getString("newnewgame", "").equals("true") && !items.getString("newnewgame", "").equals("") && !items.getString("wealthybundlepurchased", "").equals("")) {
			if (items.getString("newnewgame", "").equals("false") && items.getString("wealthybundlepurchased", "").equals("true")) {
				premiumpackage.setEnabled(false);
			}
			else {
				if (items.getString("newnewgame", "").equals("true") && items.getString("wealthybundlepurchased", "").equals("true")) {
					premiumpackage.setEnabled(true);
				}
			}
		}
		else {
			premiumpackage.setEnabled(true);
		}
		// Same rule, applied to the rich bundle's flag and button.
		if (!items.getString("newnewgame", "").equals("true") && !items.getString("newnewgame", "").equals("") && !items.getString("richbundlepurchased", "").equals("")) {
			if (items.getString("newnewgame", "").equals("false") && items.getString("richbundlepurchased", "").equals("true")) {
				richpackage.setEnabled(false);
			}
			else {
				if (items.getString("newnewgame", "").equals("true") && items.getString("richbundlepurchased", "").equals("true")) {
					richpackage.setEnabled(true);
				}
			}
		}
		else {
			richpackage.setEnabled(true);
		}
	}
	
	private void _setStyles() {
		// Every call loads the typeface from assets again; the resulting font is the same for
		// every view.
		basicpackage.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		premiumpackage.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		richpackage.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		coins1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		coins2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		coins3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		fueltank1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		fueltank2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		fueltank3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		shafts1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		shafts2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		shafts3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		titletxtbundle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
		// Buttons and bundle panels all get the same black rounded outline from _set_menu_style.
		_set_menu_style(basicpackage);
		_set_menu_style(premiumpackage);
		_set_menu_style(richpackage);
		_set_menu_style(richpackagebg);
		_set_menu_style(wealthypackagebg);
		_set_menu_style(package1background);
	}
	
	
	private void _completeBasicPurchase() {
		_customtoast("Poor Miner package successfully purchased");
		items.edit().putString("basicbundlepurchased", "true");
		// "newnewgame" = "false" together with a "true" flag makes _check_purchases_n_newgame
		// disable this button on the next start.
		items.edit().putString("newnewgame", "false").commit();
		// Each count is parsed as a double, increased and truncated to a long, e.g. coins "120"
		// becomes 120.0 + 80 = 200.0 and is stored as "200". A missing or non-numeric value makes
		// Double.parseDouble throw NumberFormatException.
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 2))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + (80)))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 20))).commit();
		// Reloads ownership so that t3 and the buy check see the new purchase; the label then
		// moves on to "Restore Purchase".
		bpone.loadOwnedPurchasesFromGoogle();
		basicpackage.setText("Restore Purchase");
	}
	
	
	private void _restoreBasicPurchase() {
		_customtoast("Poor Miner package successfully restored");
		items.edit().putString("basicbundlepurchased", "true");
		items.edit().putString("newnewgame", "false").commit();
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 2))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + (80)))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 20))).commit();
		// Consuming the product after granting the same 2 fuel tanks, 80 coins and 20 shafts lets
		// the store sell it again; the label stays "Restore Purchase".
		bpone.consumePurchase("android.test.purchased");
		basicpackage.setText("Restore Purchase");
	}
	
	
	private void _completeWealthyPurchase() {
		_customtoast("Wealthy Miner package successfully purchased");
		items.edit().putString("wealthybundlepurchased", "true");
		items.edit().putString("newnewgame", "false").commit();
		// Completing the wealthy bundle grants 5 fuel tanks, 200 coins and 30 shafts, using the
		// same parse, add and truncate steps.
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 5))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + 200))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 30))).commit();
		bptwo.loadOwnedPurchasesFromGoogle();
		premiumpackage.setText("Restore Purchase");
	}
	
	
	private void _restoreWealthyPurchase() {
		_customtoast("Wealthy Miner package successfully restored");
		items.edit().putString("wealthybundlepurchased", "true");
		items.edit().putString("newnewgame", "false").commit();
		// Restoring the wealthy bundle grants 10 fuel tanks, 500 coins and 50 shafts before the
		// purchase is consumed.
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 10))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + 500))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 50))).commit();
		bptwo.consumePurchase("android.test.purchased");
		premiumpackage.setText("Restore Purchase");
	}
	
	
	private void _completeRichPurchase() {
		_customtoast("Rich Miner package successfully purchased");
		items.edit().putString("richbundlepurchased", "true");
		items.edit().putString("newnewgame", "false").commit();
		// The rich bundle grants 2 fuel tanks, 80 coins and 20 shafts, the same amounts as the
		// basic bundle.
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 2))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + (80)))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 20))).commit();
		bpthree.loadOwnedPurchasesFromGoogle();
		richpackage.setText("Restore Purchase");
	}
	
	
	private void _restoreRichPurchase() {
		_customtoast("Rich Miner package successfully restored");
		items.edit().putString("richbundlepurchased", "true");
		items.edit().putString("newnewgame", "false").commit();
		// The rich restore grants the same amounts as the rich completion and then consumes the
		// purchase through bpthree.
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 2))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + (80)))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 20))).commit();
		bpthree.consumePurchase("android.test.purchased");
		richpackage.setText("Restore Purchase");
	}
	
	
	private void _customtoast(final String _msg) {
		// Inflates the custom_toast layout; the empty text passed to makeText is never shown,
		// because setView replaces it with this layout.
		View layout = getLayoutInflater().inflate(R.layout.custom_toast,
    (ViewGroup) findViewById(R.id.customtoastview));
		
		TextView text = (TextView) layout.findViewById(R.id.textviewtoast);
		LinearLayout bg = (LinearLayout) layout.findViewById(R.id.customtoastview);
		text.setText(_msg);
		
		Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
		toast.setGravity(Gravity.CENTER, 0, 50);
		// The message gets a black background with 18-pixel corners and a 2-pixel light border,
		// while its container is raised to elevation 8.
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#000000"));
		gd.setCornerRadius(18f);
		gd.setStroke(2, Color.parseColor("#FFFFCF"));
		text.setBackground(gd);
		bg.setElevation(8f);
		text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
	}
	
	
	private void _set_menu_style(final View _view) {
		// A new drawable is built for each view, because GradientDrawable is mutable and a shared
		// one would pass later changes to every view using it.
		android.graphics.drawable.GradientDrawable drw = new android.graphics.drawable.GradientDrawable();
		drw.setColor(Color.parseColor("#000000"));
		drw.setCornerRadius(30f);
		drw.setStroke(4, Color.parseColor("#FFFFFF"));
		
		_view.setBackground(drw);
		
		_view.setElevation(10f);
	}
	
	
	private void _set_fonts() {
		// Sets the same typeface on basicpackage that _setStyles already applied.
		basicpackage.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 0);
	}

	// Back returns to PlayActivity instead of the previous screen
	@Override
	public void onBackPressed() {
		restart.setClass(getApplicationContext(), PlayActivity.class);
		// CLEAR_TOP closes any activities above an existing PlayActivity in the stack, and finish
		// removes this screen as well.
		restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(restart);
		finish();
	}
	
}
