/*
 * Runs a shop screen that sells three one-time bundles through three BillingProcessor instances,
 * one per product. All three report back to this activity as their billing handler. Each bundle
 * button's label acts as its state: a "Buy" label starts the store purchase, and
 * onProductPurchased stores a pending flag in the "items" preferences and switches the label to
 * "Complete Purchase". Pressing "Complete Purchase" credits fuel tanks, coins and shafts and moves
 * the label to "Restore Purchase". A timer task fills in prices and reveals the bundle panels 1.5
 * seconds after start, and onDestroy releases the processors and cancels that timer.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.Timer;
import java.util.TimerTask;

public class OnlineShop extends AppCompatActivity implements BillingProcessor.IBillingHandler {
	
	/**
	 * Shared intent object; onBackPressed uses it to open PlayActivity.
	 */
	private Intent restart = new Intent();
	
	/**
	 * Holds the single delayed refresh task t3; onDestroy cancels it so no scheduled run happens
	 * after the activity is gone.
	 */
	private Timer _timer = new Timer();
	
	private Button basicpackage;
	private Button premiumpackage;
	private Button richpackage;
	private TextView restorepurchases;
	private TextView titletxtbundle;
	private TextView basicbundleprice;
	private TextView premiumpackageprice;
	private TextView richpackageprice;
	/**
	 * The "items" preferences hold string flags and counters: per-bundle pending flags such as
	 * "basicbundlepurchased", "restore1" to "restore3", "newnewgame", and the numeric counters
	 * "fuel tank", "coins" and "shafts" kept as text.
	 */
	private SharedPreferences items;
	private TimerTask t3;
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
 * One processor per product: bpone for the basic, bptwo for the wealthy and bpthree for the rich
 * bundle. All share this activity as handler, so callbacks for any product arrive in the same
 * methods and are told apart by product id.
 */
private BillingProcessor bpone;
private BillingProcessor bptwo;
private BillingProcessor bpthree;
	
	
	
	/**
	 * initializeLogic reads the views and processors that initialize assigns, so swapping the two
	 * calls would leave those fields null when they are used.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.online_shop);
		initialize();
		initializeLogic();
	}
	
	
	/**
	 * Any of the three processors calls this after a store purchase, and the product id picks the
	 * bundle. The pending flag is committed to preferences, so initializeLogic shows "Complete
	 * Purchase" again if the screen is left before the reward is collected. An id that matches
	 * none of the three changes nothing.
	 */
	@Override
	public void onProductPurchased(String _productId, TransactionDetails _details) {
		if ("com.solriro.oakmystery.basicbun".equals(_productId)) {
			items.edit().putString("basicbundlepurchased", "true").commit();
			basicpackage.setText("Complete Purchase");
			_customtoast("You purchased the Poor Miner package!");
		}
		else {
			if ("com.solriro.oakmystery.wealthybun".equals(_productId)) {
				items.edit().putString("wealthybundlepurchased", "true").commit();
				premiumpackage.setText("Complete Purchase");
				_customtoast("You purchased the Wealth Miner package!");
			}
			else {
				if ("com.solriro.oakmystery.richbun".equals(_productId)) {
					items.edit().putString("richbundlepurchased", "true").commit();
					richpackage.setText("Complete Purchase");
					_customtoast("You purchased the Rich Miner package!");
				}
			}
		}
	}
	
	
	/**
	 * An error from any processor clears all three pending flags, not only the failing product's.
	 * Each button is then relabelled from its processor's owned state: an owned product gets
	 * "Restore Purchase", otherwise the buy label the click listener expects.
	 */
	@Override
	public void onBillingError(int _errorCode, Throwable _error) {
		items.edit().remove("basicbundlepurchased").commit();
		items.edit().remove("wealthybundlepurchased").commit();
		items.edit().remove("richbundlepurchased").commit();
		if(!bpone.isPurchased("com.solriro.oakmystery.basicbun"))
		basicpackage.setText("Buy Poor Miner Bundle");
		else
		basicpackage.setText("Restore Purchase");
		if(!bptwo.isPurchased("com.solriro.oakmystery.wealthybun"))
		premiumpackage.setText("Buy Wealthy Miner Bundle");
		else
		premiumpackage.setText("Restore Purchase");
		if(!bpthree.isPurchased("com.solriro.oakmystery.richbun"))
		richpackage.setText("Buy Rich Miner Bundle");
		else
		richpackage.setText("Restore Purchase");
	}
	
	
	@Override
	public void onBillingInitialized() {
	
	}
	
	
	/**
	 * Runs once a loadOwnedPurchasesFromGoogle call completes. It only switches owned products to
	 * "Restore Purchase" and leaves the other labels as they are.
	 */
	@Override
	public void onPurchaseHistoryRestored() {
		if(bpone.isPurchased("com.solriro.oakmystery.basicbun"))
		basicpackage.setText("Restore Purchase");
		if(bptwo.isPurchased("com.solriro.oakmystery.wealthybun"))
		premiumpackage.setText("Restore Purchase");
		if(bpthree.isPurchased("com.solriro.oakmystery.richbun"))
		richpackage.setText("Restore Purchase");
	}
	
	
	/**
	 * Hands the store result to each processor in turn; each processor that does not claim the
	 * result makes this call the superclass handler.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (!bpone.handleActivityResult(requestCode, resultCode, data)) {
						super.onActivityResult(requestCode, resultCode, data);
		}
		if (!bptwo.handleActivityResult(requestCode, resultCode, data)) {
						super.onActivityResult(requestCode, resultCode, data);
		}
		if (!bpthree.handleActivityResult(requestCode, resultCode, data)) {
						super.onActivityResult(requestCode, resultCode, data);
		}

	}
	
	
	/**
	 * Each processor is released only if it was created. Cancelling the timer stops t3 if it has
	 * not fired yet.
	 */
	@Override
	public void onDestroy() {
		 if (bpone != null) {
		        bpone.release();
		    }
		if (bptwo != null) {
		        bptwo.release();
		    }
		if (bpthree != null) {
		        bpthree.release();
		    }
		_timer.cancel();
			super.onDestroy();
	}
	
	/**
	 * Looks up every view, opens the preferences, builds the three processors and then wires the
	 * click listeners. The wealthy panel's coin text comes from the id coins22.
	 */
	private void initialize() {
		basicpackage = findViewById(R.id.basicpackage);
		premiumpackage = findViewById(R.id.premiumpackage);
		richpackage = findViewById(R.id.richpackage);
		restorepurchases = findViewById(R.id.restorepurchases);
		titletxtbundle = findViewById(R.id.titletxtbundle);
		basicbundleprice = findViewById(R.id.basicbundleprice);
		premiumpackageprice = findViewById(R.id.premiumpackageprice);
		richpackageprice = findViewById(R.id.richpackageprice);
		items = getSharedPreferences("items", Activity.MODE_PRIVATE);
		package1background = findViewById(R.id.package1background);
		fueltank1 = findViewById(R.id.fueltank1);
		shafts1 = findViewById(R.id.shafts1);
		coins1 = findViewById(R.id.coins1);
		wealthypackagebg = findViewById(R.id.wealthypackagebg);
		fueltank2 = findViewById(R.id.fueltank2);
		shafts2 = findViewById(R.id.shafts2);
		coins2 = findViewById(R.id.coins22);
		richpackagebg = findViewById(R.id.richpackagebg);
		fueltank3 = findViewById(R.id.fueltank3);
		shafts3 = findViewById(R.id.shafts3);
		coins3 = findViewById(R.id.coins3);
		bpone = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);
		bptwo = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);
		bpthree = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);
		
		// Asks all three processors to reload ownership from the store; onPurchaseHistoryRestored
		// then relabels owned bundles. initializeLogic hides this link.
		restorepurchases.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				bpone.loadOwnedPurchasesFromGoogle();
				bptwo.loadOwnedPurchasesFromGoogle();
				bpthree.loadOwnedPurchasesFromGoogle();
			}
		});
		
		// Dispatches on the current button text, so these strings must match exactly the labels
		// set elsewhere in the class. With the buy label, an already-owned product is relabelled
		// "Restore Purchase" and flagged pending, and the purchase call that follows opens the
		// store flow for the basic product.
		basicpackage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if(basicpackage.getText().toString().equals("Buy Poor Miner Bundle")) {
					if(bpone.isPurchased("com.solriro.oakmystery.basicbun")) {
					basicpackage.setText("Restore Purchase");
					items.edit().putString("basicbundlepurchased", "true").commit();
					}
					else
					bpone.isOneTimePurchaseSupported();
					bpone.purchase(OnlineShop.this, "com.solriro.oakmystery.basicbun");
				}
				else {
					// Disabling first blocks repeated taps while the helper runs. Only the
					// helper's not-owned branch re-enables the button.
					if(basicpackage.getText().toString().equals("Complete Purchase")) {
						basicpackage.setEnabled(false);
						_completeBasicPurchase();
					}
					else {
						if(basicpackage.getText().toString().equals("Restore Purchase")) {
							basicpackage.setEnabled(false);
							_restoreBasicPurchase();
						}
					}
				}
			}
		});
		
		// Mirrors the basic listener for the wealthy bundle, using bptwo, its own labels and the
		// "wealthybundlepurchased" flag.
		premiumpackage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
					if(premiumpackage.getText().toString().equals("Buy Wealthy Miner Bundle")) {
						if(bptwo.isPurchased("com.solriro.oakmystery.wealthybun")) {
						premiumpackage.setText("Restore Purchase");
						items.edit().putString("wealthybundlepurchased", "true").commit();
						}
						else
						bptwo.isOneTimePurchaseSupported();
					bptwo.purchase(OnlineShop.this, "com.solriro.oakmystery.wealthybun");
					}
					else {
					if(premiumpackage.getText().toString().equals("Complete Purchase")) {
						premiumpackage.setEnabled(false);
						_completeWealthyPurchase();
					}
					else {
						if(premiumpackage.getText().toString().equals("Restore Purchase")) {
							premiumpackage.setEnabled(false);
							_restoreWealthyPurchase();
						}
					}
				}
			}
		});
		
		// Mirrors the basic listener for the rich bundle, using bpthree, its own labels and the
		// "richbundlepurchased" flag.
		richpackage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
					if(richpackage.getText().toString().equals("Buy Rich Miner Bundle")) {
						if(bpthree.isPurchased("com.solriro.oakmystery.richbun")) {
						richpackage.setText("Restore Purchase");
						items.edit().putString("richbundlepurchased", "true").commit();
						}
						else
						bpthree.isOneTimePurchaseSupported();
					bpthree.purchase(OnlineShop.this, "com.solriro.oakmystery.richbun");
					}
					else {
					if(richpackage.getText().toString().equals("Complete Purchase")) {
						richpackage.setEnabled(false);
						_completeRichPurchase();
					}
					else {
						if(richpackage.getText().toString().equals("Restore Purchase")) {
							richpackage.setEnabled(false);
							_restoreRichPurchase();
						}
					}
				}
			}
		});
	}
	
	/**
	 * Order of steps: styles and fonts first, then enabled states from preferences, store queries,
	 * a delayed UI refresh, and finally labels from the pending flags. The timer task can
	 * overwrite these labels 1.5 seconds later.
	 */
	private void initializeLogic() {
		// Zero animation resources make the screen appear with no transition.
		overridePendingTransition(0, 0);
		_setStyles();
		_set_fonts();
		_check_purchases_n_newgame();
		restorepurchases.setVisibility(View.GONE);
		// Listing details are requested now; the timer task asks for them again to build the price
		// text.
		bpone.getPurchaseListingDetails("com.solriro.oakmystery.basicbun");
		bptwo.getPurchaseListingDetails("com.solriro.oakmystery.wealthybun");
		bpthree.getPurchaseListingDetails("com.solriro.oakmystery.richbun");
		// The panels stay invisible until the timer task has written the prices, so the cards
		// never show without price text.
		package1background.setVisibility(View.INVISIBLE);
		wealthypackagebg.setVisibility(View.INVISIBLE);
		richpackagebg.setVisibility(View.INVISIBLE);
		bpone.listOwnedProducts();
		bptwo.listOwnedProducts();
		bpthree.listOwnedProducts();
		// Ownership is refreshed from the store, and completion arrives in
		// onPurchaseHistoryRestored.
		bpone.loadOwnedPurchasesFromGoogle();
		bptwo.loadOwnedPurchasesFromGoogle();
		bpthree.loadOwnedPurchasesFromGoogle();
		// Runs once, 1500 ms after scheduling, on the Timer's own thread. runOnUiThread moves the
		// view changes to the main thread, which Android requires for touching views. Owned
		// products show "Purchased" and a restore label. The others show "One Time Price "
		// followed directly by the currency and the price text, with no separator between those
		// two.
		t3 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(bpone.isPurchased("com.solriro.oakmystery.basicbun")) {
							basicbundleprice.setText("Purchased");
							basicpackage.setText("Restore Purchase");
						}
						else
						basicbundleprice.setText("One Time Price ".concat(bpone.getPurchaseListingDetails("com.solriro.oakmystery.basicbun").currency.concat(bpone.getPurchaseListingDetails("com.solriro.oakmystery.basicbun").priceText)));
						if(bptwo.isPurchased("com.solriro.oakmystery.wealthybun")) {
							premiumpackageprice.setText("Purchased");
							premiumpackage.setText("Restore Purchase");
						}
						else
						premiumpackageprice.setText("One Time Price ".concat(bptwo.getPurchaseListingDetails("com.solriro.oakmystery.wealthybun").currency.concat(bptwo.getPurchaseListingDetails("com.solriro.oakmystery.wealthybun").priceText)));
						if(bpthree.isPurchased("com.solriro.oakmystery.richbun")) {
							richpackageprice.setText("Purchased");
							richpackage.setText("Restore Purchase");
						}
						else
						richpackageprice.setText("One Time Price ".concat(bpthree.getPurchaseListingDetails("com.solriro.oakmystery.richbun").currency.concat(bpthree.getPurchaseListingDetails("com.solriro.oakmystery.richbun").priceText)));
						package1background.setVisibility(View.VISIBLE);
						wealthypackagebg.setVisibility(View.VISIBLE);
						richpackagebg.setVisibility(View.VISIBLE);
					}
				});
			}
		};
		// A single delay with no period, so the refresh happens exactly once per onCreate.
		_timer.schedule(t3, 1500);
		// The pending flag takes priority and shows "Complete Purchase" even when the processor
		// reports ownership. If the product is not flagged but is owned, the label is left
		// unchanged here and the timer task later sets "Restore Purchase". Otherwise the buy label
		// is set.
		if (items.getString("basicbundlepurchased", "").equals("true")) {
			basicpackage.setText("Complete Purchase");
		}
		else {
			if (bpone.isPurchased("com.solriro.oakmystery.basicbun")) {
			}
			else {
				basicpackage.setText("Buy Poor Miner Bundle");
			}
		}
		// Same rule for the wealthy bundle, using "wealthybundlepurchased" and bptwo.
		if (items.getString("wealthybundlepurchased", "").equals("true")) {
			premiumpackage.setText("Complete Purchase");
		}
		else {
			if (bptwo.isPurchased("com.solriro.oakmystery.wealthybun")) {
			}
			else {
				premiumpackage.setText("Buy Wealthy Miner Bundle");
			}
		}
		// Same rule for the rich bundle, using "richbundlepurchased" and bpthree.
		if (items.getString("richbundlepurchased", "").equals("true")) {
			richpackage.setText("Complete Purchase");
		}
		else {
			if (bpthree.isPurchased("com.solriro.oakmystery.richbun")) {
			}
			else {
				richpackage.setText("Buy Rich Miner Bundle");
			}
		}
	}
	
	/**
	 * Leaving the screen ends the activity, so a later visit runs onCreate again and re-reads
	 * preferences and store state.
	 */
	@Override
	public void onStop() {
		super.onStop();
		restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
	}
	
	/**
	 * Back opens PlayActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing PlayActivity instance
	 * in the task is brought forward with the activities above it cleared, and then this screen
	 * finishes.
	 */
	@Override
	public void onBackPressed() {
		restart.setClass(getApplicationContext(), PlayActivity.class);
		restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(restart);
		finish();
	}
	/**
	 * Sets each button's enabled state from three preferences. Basic example: "newnewgame" and
	 * "restore1" both unset passes the first test and enables the button. "newnewgame" "false"
	 * with "basicbundlepurchased" "true" and "restore1" "true" reaches the last test and disables
	 * it. A combination matching none of the tests leaves the state the layout gave the button.
	 */
	private void _check_purchases_n_newgame() {
		if (items.getString("newnewgame", "").equals("true") || ((items.getString("newnewgame", "").equals("")) && !items.getString("restore1", "").equals("true"))) {
			basicpackage.setEnabled(true);
		}
		else {
			if ((items.getString("basicbundlepurchased", "").equals("")) && (items.getString("restore1", "").equals(""))) {
				basicpackage.setEnabled(true);
			}
			else {
				if ((items.getString("newnewgame", "").equals("false") && (items.getString("basicbundlepurchased", "").equals("true") && items.getString("restore1", "").equals("true")))) {
					basicpackage.setEnabled(false);
				}
			}
		}
		// Same three tests for the wealthy bundle with "restore2" and "wealthybundlepurchased".
		if (items.getString("newnewgame", "").equals("true") || ((items.getString("newnewgame", "").equals("")) && !items.getString("restore2", "").equals("true"))) {
			premiumpackage.setEnabled(true);
		}
		else {
			if ((items.getString("wealthybundlepurchased", "").equals("")) && (items.getString("restore2", "").equals(""))) {
				premiumpackage.setEnabled(true);
			}
			else {
				if ((items.getString("newnewgame", "").equals("false") && (items.getString("wealthybundlepurchased", "").equals("true") && items.getString("restore2", "").equals("true")))) {
					premiumpackage.setEnabled(false);
				}
			}
		}
		// Same three tests for the rich bundle with "restore3" and "richbundlepurchased".
		if (items.getString("newnewgame", "").equals("true") || ((items.getString("newnewgame", "").equals("")) && !items.getString("restore3", "").equals("true"))) {
			richpackage.setEnabled(true);
		}
		else {
			if ((items.getString("richbundlepurchased", "").equals("")) && (items.getString("restore3", "").equals(""))) {
				richpackage.setEnabled(true);
			}
			else {
				if ((items.getString("newnewgame", "").equals("false") && (items.getString("richbundlepurchased", "").equals("true") && items.getString("restore3", "").equals("true")))) {
					richpackage.setEnabled(false);
				}
			}
		}
	}
	
	/**
	 * Applies the asset font fonts/oim.ttf to every labelled view. It also gives the three buttons
	 * and three panel backgrounds the shared rounded style from _set_menu_style.
	 */
	private void _setStyles() {
		basicpackage.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		premiumpackage.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		richpackage.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		coins1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		coins2.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		coins3.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		fueltank1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		fueltank2.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		fueltank3.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		shafts1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		shafts2.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		shafts3.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		titletxtbundle.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		_set_menu_style(basicpackage);
		_set_menu_style(premiumpackage);
		_set_menu_style(richpackage);
		_set_menu_style(richpackagebg);
		_set_menu_style(wealthypackagebg);
		_set_menu_style(package1background);
	}
	
	/**
	 * Checks ownership with the processor again before granting anything. If the product is not
	 * owned, the pending flag is removed and the button goes back to the enabled buy state. On
	 * success it credits 2 fuel tanks, 80 coins and 20 shafts and sets "newnewgame" "false" and
	 * "restore1" "true". Together with the pending flag, these values make
	 * _check_purchases_n_newgame disable the button on the next start.
	 */
	private void _completeBasicPurchase() {
		if (!bpone.isPurchased("com.solriro.oakmystery.basicbun")) {
			items.edit().remove("basicbundlepurchased").commit();
			basicpackage.setEnabled(true);
			basicpackage.setText("Buy Poor Miner Bundle");
			return;
		}
		_customtoast("Poor Miner package successfully purchased");
		items.edit().putString("basicbundlepurchased", "true").commit();
		items.edit().putString("newnewgame", "false").commit();
		items.edit().putString("restore1", "true").commit();
		// Counters are stored as text: each is parsed to a double, increased, truncated to long
		// and written back. Example: coins "120" gives 120.0 + 80 = 200.0, stored as "200".
		// Double.parseDouble throws NumberFormatException on non-numeric text, so these keys must
		// already hold numbers.
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 2))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + 80))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 20))).commit();
		// Reloads ownership from the store afterwards; its callback relabels owned bundles.
		bpone.loadOwnedPurchasesFromGoogle();
		basicpackage.setText("Restore Purchase");
	}
	
	/**
	 * Grants the same basic reward as _completeBasicPurchase when the processor reports the
	 * product owned, but does not reload ownership from the store. When the product is not owned,
	 * only the button is reset to the enabled buy state, and the preferences are left as they are.
	 */
	private void _restoreBasicPurchase() {
		if (!bpone.isPurchased("com.solriro.oakmystery.basicbun")) {
			basicpackage.setEnabled(true);
			basicpackage.setText("Buy Poor Miner Bundle");
			return;
		}
		_customtoast("Poor Miner package successfully restored");
		items.edit().putString("basicbundlepurchased", "true").commit();
		items.edit().putString("newnewgame", "false").commit();
		items.edit().putString("restore1", "true").commit();
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 2))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + 80))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 20))).commit();
		basicpackage.setText("Restore Purchase");
	}
	
	/**
	 * Wealthy version of the completion step. It checks ownership through bptwo, credits 5 fuel
	 * tanks, 200 coins and 30 shafts, and sets "restore2".
	 */
	private void _completeWealthyPurchase() {
		if (!bptwo.isPurchased("com.solriro.oakmystery.wealthybun")) {
			items.edit().remove("wealthybundlepurchased").commit();
			premiumpackage.setEnabled(true);
			premiumpackage.setText("Buy Wealthy Miner Bundle");
			return;
		}
		_customtoast("Wealthy Miner package successfully purchased");
		items.edit().putString("wealthybundlepurchased", "true").commit();
		items.edit().putString("newnewgame", "false").commit();
		items.edit().putString("restore2", "true").commit();
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 5))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + 200))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 30))).commit();
		bptwo.loadOwnedPurchasesFromGoogle();
		premiumpackage.setText("Restore Purchase");
	}
	
	/**
	 * Wealthy restore, with the same checks and credits as _completeWealthyPurchase but without
	 * the store reload or the flag removal on failure.
	 */
	private void _restoreWealthyPurchase() {
		if (!bptwo.isPurchased("com.solriro.oakmystery.wealthybun")) {
			premiumpackage.setEnabled(true);
			premiumpackage.setText("Buy Wealthy Miner Bundle");
			return;
		}
		_customtoast("Wealthy Miner package successfully restored");
		items.edit().putString("wealthybundlepurchased", "true").commit();
		items.edit().putString("newnewgame", "false").commit();
		items.edit().putString("restore2", "true").commit();
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 5))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + 200))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 30))).commit();
		premiumpackage.setText("Restore Purchase");
	}
	
	/**
	 * Rich version of the completion step. It checks ownership through bpthree, credits 10 fuel
	 * tanks, 500 coins and 50 shafts, and sets "restore3".
	 */
	private void _completeRichPurchase() {
		if (!bpthree.isPurchased("com.solriro.oakmystery.richbun")) {
			items.edit().remove("richbundlepurchased").commit();
			richpackage.setEnabled(true);
			richpackage.setText("Buy Rich Miner Bundle");
			return;
		}
		_customtoast("Rich Miner package successfully purchased");
		items.edit().putString("richbundlepurchased", "true").commit();
		items.edit().putString("newnewgame", "false").commit();
		items.edit().putString("restore3", "true").commit();
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 10))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + 500))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 50))).commit();
		bpthree.loadOwnedPurchasesFromGoogle();
		richpackage.setText("Restore Purchase");
	}
	
	/**
	 * Rich restore, with the same checks and credits as _completeRichPurchase but without the
	 * store reload or the flag removal on failure.
	 */
	private void _restoreRichPurchase() {
		if (!bpthree.isPurchased("com.solriro.oakmystery.richbun")) {
			richpackage.setEnabled(true);
			richpackage.setText("Buy Rich Miner Bundle");
			return;
		}
		_customtoast("Rich Miner package successfully restored");
		items.edit().putString("richbundlepurchased", "true").commit();
		items.edit().putString("newnewgame", "false").commit();
		items.edit().putString("restore3", "true").commit();
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 10))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + 500))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 50))).commit();
		richpackage.setText("Restore Purchase");
	}
	
	
	/**
	 * Inflates the custom toast layout, puts the message in its text view and shows it for
	 * LENGTH_LONG. The text view gets a black rounded background with a light border and the asset
	 * font, and the layout gets elevation 8.
	 */
	private void _customtoast(final String _text) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.customtoastview));
		
		TextView text = layout.findViewById(R.id.textviewtoast);
		LinearLayout bg = layout.findViewById(R.id.customtoastview);
		text.setText(_text);
		
		// The empty message passed to makeText is never seen, because the inflated layout becomes
		// the toast's view.
		final android.widget.Toast toast = android.widget.Toast.makeText(getApplicationContext(), "", android.widget.Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
		toast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 50);
		GradientDrawable sd = new GradientDrawable();
		sd.setColor(Color.parseColor("#000000"));
		sd.setCornerRadius(18);
		sd.setStroke(2,
		    Color.parseColor("#FFFFCF"));
		text.setBackground(sd);
		bg.setElevation(8);
		
		text.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
	}
	
	/**
	 * Gives a view a new black drawable with a 30 px corner radius, a 4 px white border and
	 * elevation 10. A separate drawable is created for each call, so styled views never share one
	 * background instance.
	 */
	private void _set_menu_style(final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#000000"));

		gd.setCornerRadius(30);
		
		gd.setStroke(4, Color.parseColor("#FFFFFF"));
		_view.setBackground(gd);
		_view.setElevation(10);
	}
	
	
	/**
	 * Sets the same asset font on the basic button that _setStyles already applied.
	 */
	private void _set_fonts() {
		basicpackage.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
	}
	
}
