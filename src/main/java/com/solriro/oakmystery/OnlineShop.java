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
	
	private Intent restart = new Intent();
	
	private Timer _timer = new Timer();
	
	private Button fuckyou;
	private Button fuckyou2;
	private Button fuckyou3;
	private TextView restorepurchases;
	private TextView titletxtbundle;
	private TextView basicbundleprice;
	private TextView premiumpackageprice;
	private TextView richpackageprice;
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

private BillingProcessor bpone;
private BillingProcessor bptwo;
private BillingProcessor bpthree;
	
	
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.online_shop);
		initialize();
		initializeLogic();
	}
	
	
	@Override
	public void onProductPurchased(String _productId, TransactionDetails _details) {
		if ("com.solriro.oakmystery.basicbun".equals(_productId)) {
			items.edit().putString("basicbundlepurchased", "true").commit();
			fuckyou.setText("Complete Purchase");
			_customtoast("You purchased the Poor Miner package!");
		}
		else {
			if ("com.solriro.oakmystery.wealthybun".equals(_productId)) {
				items.edit().putString("wealthybundlepurchased", "true").commit();
				fuckyou2.setText("Complete Purchase");
				_customtoast("You purchased the Wealth Miner package!");
			}
			else {
				if ("com.solriro.oakmystery.richbun".equals(_productId)) {
					items.edit().putString("richbundlepurchased", "true").commit();
					fuckyou3.setText("Complete Purchase");
					_customtoast("You purchased the Rich Miner package!");
				}
			}
		}
	}
	
	
	@Override
	public void onBillingError(int _errorCode, Throwable _error) {
		items.edit().remove("basicbundlepurchased").commit();
		items.edit().remove("wealthybundlepurchased").commit();
		items.edit().remove("richbundlepurchased").commit();
		if(!bpone.isPurchased("com.solriro.oakmystery.basicbun"))
		fuckyou.setText("Buy Poor Miner Bundle");
		else
		fuckyou.setText("Restore Purchase");
		if(!bptwo.isPurchased("com.solriro.oakmystery.wealthybun"))
		fuckyou2.setText("Buy Wealthy Miner Bundle");
		else
		fuckyou2.setText("Restore Purchase");
		if(!bpthree.isPurchased("com.solriro.oakmystery.richbun"))
		fuckyou3.setText("Buy Rich Miner Bundle");
		else
		fuckyou3.setText("Restore Purchase");
	}
	
	
	@Override
	public void onBillingInitialized() {
	
	}
	
	
	@Override
	public void onPurchaseHistoryRestored() {
		if(bpone.isPurchased("com.solriro.oakmystery.basicbun"))
		fuckyou.setText("Restore Purchase");
		if(bptwo.isPurchased("com.solriro.oakmystery.wealthybun"))
		fuckyou2.setText("Restore Purchase");
		if(bpthree.isPurchased("com.solriro.oakmystery.richbun"))
		fuckyou3.setText("Restore Purchase");
	}
	
	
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
	
	private void initialize() {
		fuckyou = findViewById(R.id.basicpackage);
		fuckyou2 = findViewById(R.id.premiumpackage);
		fuckyou3 = findViewById(R.id.richpackage);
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
		
		restorepurchases.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				bpone.loadOwnedPurchasesFromGoogle();
				bptwo.loadOwnedPurchasesFromGoogle();
				bpthree.loadOwnedPurchasesFromGoogle();
			}
		});
		
		fuckyou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if(fuckyou.getText().toString().equals("Buy Poor Miner Bundle")) {
					if(bpone.isPurchased("com.solriro.oakmystery.basicbun")) {
					fuckyou.setText("Restore Purchase");
					items.edit().putString("basicbundlepurchased", "true").commit();
					}
					else
					bpone.isOneTimePurchaseSupported();
					bpone.purchase(OnlineShop.this, "com.solriro.oakmystery.basicbun");
				}
				else {
					if(fuckyou.getText().toString().equals("Complete Purchase")) {
						fuckyou.setEnabled(false);
						_completeBasicPurchase();
					}
					else {
						if(fuckyou.getText().toString().equals("Restore Purchase")) {
							fuckyou.setEnabled(false);
							_restoreBasicPurchase();
						}
					}
				}
			}
		});
		
		fuckyou2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
					if(fuckyou2.getText().toString().equals("Buy Wealthy Miner Bundle")) {
						if(bptwo.isPurchased("com.solriro.oakmystery.wealthybun")) {
						fuckyou2.setText("Restore Purchase");
						items.edit().putString("wealthybundlepurchased", "true").commit();
						}
						else
						bptwo.isOneTimePurchaseSupported();
					bptwo.purchase(OnlineShop.this, "com.solriro.oakmystery.wealthybun");
					}
					else {
					if(fuckyou2.getText().toString().equals("Complete Purchase")) {
						fuckyou2.setEnabled(false);
						_completeWealthyPurchase();
					}
					else {
						if(fuckyou2.getText().toString().equals("Restore Purchase")) {
							fuckyou2.setEnabled(false);
							_restoreWealthyPurchase();
						}
					}
				}
			}
		});
		
		fuckyou3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
					if(fuckyou3.getText().toString().equals("Buy Rich Miner Bundle")) {
						if(bpthree.isPurchased("com.solriro.oakmystery.richbun")) {
						fuckyou3.setText("Restore Purchase");
						items.edit().putString("richbundlepurchased", "true").commit();
						}
						else
						bpthree.isOneTimePurchaseSupported();
					bpthree.purchase(OnlineShop.this, "com.solriro.oakmystery.richbun");
					}
					else {
					if(fuckyou3.getText().toString().equals("Complete Purchase")) {
						fuckyou3.setEnabled(false);
						_completeRichPurchase();
					}
					else {
						if(fuckyou3.getText().toString().equals("Restore Purchase")) {
							fuckyou3.setEnabled(false);
							_restoreRichPurchase();
						}
					}
				}
			}
		});
	}
	
	private void initializeLogic() {
		overridePendingTransition(0, 0);
		_setStyles();
		_set_fonts();
		_check_purchases_n_newgame();
		restorepurchases.setVisibility(View.GONE);
		bpone.getPurchaseListingDetails("com.solriro.oakmystery.basicbun");
		bptwo.getPurchaseListingDetails("com.solriro.oakmystery.wealthybun");
		bpthree.getPurchaseListingDetails("com.solriro.oakmystery.richbun");
		package1background.setVisibility(View.INVISIBLE);
		wealthypackagebg.setVisibility(View.INVISIBLE);
		richpackagebg.setVisibility(View.INVISIBLE);
		bpone.listOwnedProducts();
		bptwo.listOwnedProducts();
		bpthree.listOwnedProducts();
		bpone.loadOwnedPurchasesFromGoogle();
		bptwo.loadOwnedPurchasesFromGoogle();
		bpthree.loadOwnedPurchasesFromGoogle();
		t3 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(bpone.isPurchased("com.solriro.oakmystery.basicbun")) {
							basicbundleprice.setText("Purchased");
							fuckyou.setText("Restore Purchase");
						}
						else
						basicbundleprice.setText("One Time Price ".concat(bpone.getPurchaseListingDetails("com.solriro.oakmystery.basicbun").currency.concat(bpone.getPurchaseListingDetails("com.solriro.oakmystery.basicbun").priceText)));
						if(bptwo.isPurchased("com.solriro.oakmystery.wealthybun")) {
							premiumpackageprice.setText("Purchased");
							fuckyou2.setText("Restore Purchase");
						}
						else
						premiumpackageprice.setText("One Time Price ".concat(bptwo.getPurchaseListingDetails("com.solriro.oakmystery.wealthybun").currency.concat(bptwo.getPurchaseListingDetails("com.solriro.oakmystery.wealthybun").priceText)));
						if(bpthree.isPurchased("com.solriro.oakmystery.richbun")) {
							richpackageprice.setText("Purchased");
							fuckyou3.setText("Restore Purchase");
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
		_timer.schedule(t3, (int)(1500));
		if (items.getString("basicbundlepurchased", "").equals("true")) {
			fuckyou.setText("Complete Purchase");
		}
		else {
			if (bpone.isPurchased("com.solriro.oakmystery.basicbun")) {
			}
			else {
				fuckyou.setText("Buy Poor Miner Bundle");
			}
		}
		if (items.getString("wealthybundlepurchased", "").equals("true")) {
			fuckyou2.setText("Complete Purchase");
		}
		else {
			if (bptwo.isPurchased("com.solriro.oakmystery.wealthybun")) {
			}
			else {
				fuckyou2.setText("Buy Wealthy Miner Bundle");
			}
		}
		if (items.getString("richbundlepurchased", "").equals("true")) {
			fuckyou3.setText("Complete Purchase");
		}
		else {
			if (bpthree.isPurchased("com.solriro.oakmystery.richbun")) {
			}
			else {
				fuckyou3.setText("Buy Rich Miner Bundle");
			}
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		restart.setClass(getApplicationContext(), PlayActivity.class);
		restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(restart);
		finish();
	}
	private void _check_purchases_n_newgame() {
		if (items.getString("newnewgame", "").equals("true") || ((items.getString("newnewgame", "").equals("")) && !items.getString("restore1", "").equals("true"))) {
			fuckyou.setEnabled(true);
		}
		else {
			if ((items.getString("basicbundlepurchased", "").equals("")) && (items.getString("restore1", "").equals(""))) {
				fuckyou.setEnabled(true);
			}
			else {
				if ((items.getString("newnewgame", "").equals("false") && (items.getString("basicbundlepurchased", "").equals("true") && items.getString("restore1", "").equals("true")))) {
					fuckyou.setEnabled(false);
				}
			}
		}
		if (items.getString("newnewgame", "").equals("true") || ((items.getString("newnewgame", "").equals("")) && !items.getString("restore2", "").equals("true"))) {
			fuckyou2.setEnabled(true);
		}
		else {
			if ((items.getString("wealthybundlepurchased", "").equals("")) && (items.getString("restore2", "").equals(""))) {
				fuckyou2.setEnabled(true);
			}
			else {
				if ((items.getString("newnewgame", "").equals("false") && (items.getString("wealthybundlepurchased", "").equals("true") && items.getString("restore2", "").equals("true")))) {
					fuckyou2.setEnabled(false);
				}
			}
		}
		if (items.getString("newnewgame", "").equals("true") || ((items.getString("newnewgame", "").equals("")) && !items.getString("restore3", "").equals("true"))) {
			fuckyou3.setEnabled(true);
		}
		else {
			if ((items.getString("richbundlepurchased", "").equals("")) && (items.getString("restore3", "").equals(""))) {
				fuckyou3.setEnabled(true);
			}
			else {
				if ((items.getString("newnewgame", "").equals("false") && (items.getString("richbundlepurchased", "").equals("true") && items.getString("restore3", "").equals("true")))) {
					fuckyou3.setEnabled(false);
				}
			}
		}
	}
	
	private void _setStyles() {
		fuckyou.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		fuckyou2.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
		fuckyou3.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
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
		_set_menu_style(fuckyou);
		_set_menu_style(fuckyou2);
		_set_menu_style(fuckyou3);
		_set_menu_style(richpackagebg);
		_set_menu_style(wealthypackagebg);
		_set_menu_style(package1background);
	}
	
	private void _completeBasicPurchase() {
		if (!bpone.isPurchased("com.solriro.oakmystery.basicbun")) {
			items.edit().remove("basicbundlepurchased").commit();
			fuckyou.setEnabled(true);
			fuckyou.setText("Buy Poor Miner Bundle");
			return;
		}
		_customtoast("Poor Miner package successfully purchased");
		items.edit().putString("basicbundlepurchased", "true").commit();
		items.edit().putString("newnewgame", "false").commit();
		items.edit().putString("restore1", "true").commit();
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 2))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + 80))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 20))).commit();
		bpone.loadOwnedPurchasesFromGoogle();
		fuckyou.setText("Restore Purchase");
	}
	
	private void _restoreBasicPurchase() {
		if (!bpone.isPurchased("com.solriro.oakmystery.basicbun")) {
			fuckyou.setEnabled(true);
			fuckyou.setText("Buy Poor Miner Bundle");
			return;
		}
		_customtoast("Poor Miner package successfully restored");
		items.edit().putString("basicbundlepurchased", "true").commit();
		items.edit().putString("newnewgame", "false").commit();
		items.edit().putString("restore1", "true").commit();
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 2))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + 80))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 20))).commit();
		fuckyou.setText("Restore Purchase");
	}
	
	private void _completeWealthyPurchase() {
		if (!bptwo.isPurchased("com.solriro.oakmystery.wealthybun")) {
			items.edit().remove("wealthybundlepurchased").commit();
			fuckyou2.setEnabled(true);
			fuckyou2.setText("Buy Wealthy Miner Bundle");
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
		fuckyou2.setText("Restore Purchase");
	}
	
	private void _restoreWealthyPurchase() {
		if (!bptwo.isPurchased("com.solriro.oakmystery.wealthybun")) {
			fuckyou2.setEnabled(true);
			fuckyou2.setText("Buy Wealthy Miner Bundle");
			return;
		}
		_customtoast("Wealthy Miner package successfully restored");
		items.edit().putString("wealthybundlepurchased", "true").commit();
		items.edit().putString("newnewgame", "false").commit();
		items.edit().putString("restore2", "true").commit();
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 5))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + 200))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 30))).commit();
		fuckyou2.setText("Restore Purchase");
	}
	
	private void _completeRichPurchase() {
		if (!bpthree.isPurchased("com.solriro.oakmystery.richbun")) {
			items.edit().remove("richbundlepurchased").commit();
			fuckyou3.setEnabled(true);
			fuckyou3.setText("Buy Rich Miner Bundle");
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
		fuckyou3.setText("Restore Purchase");
	}
	
	private void _restoreRichPurchase() {
		if (!bpthree.isPurchased("com.solriro.oakmystery.richbun")) {
			fuckyou3.setEnabled(true);
			fuckyou3.setText("Buy Rich Miner Bundle");
			return;
		}
		_customtoast("Rich Miner package successfully restored");
		items.edit().putString("richbundlepurchased", "true").commit();
		items.edit().putString("newnewgame", "false").commit();
		items.edit().putString("restore3", "true").commit();
		items.edit().putString("fuel tank", String.valueOf((long)(Double.parseDouble(items.getString("fuel tank", "")) + 10))).commit();
		items.edit().putString("coins", String.valueOf((long)(Double.parseDouble(items.getString("coins", "")) + 500))).commit();
		items.edit().putString("shafts", String.valueOf((long)(Double.parseDouble(items.getString("shafts", "")) + 50))).commit();
		fuckyou3.setText("Restore Purchase");
	}
	
	
	private void _customtoast(final String _text) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.customtoastview));
		
		TextView text = layout.findViewById(R.id.textviewtoast);
		LinearLayout bg = layout.findViewById(R.id.customtoastview);
		text.setText(_text);
		
		final android.widget.Toast toast = android.widget.Toast.makeText(getApplicationContext(), "", android.widget.Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
		toast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 50);
		GradientDrawable sd = new GradientDrawable();
		sd.setColor(Color.parseColor("#000000"));
		sd.setCornerRadius((float)18);
		sd.setStroke((int)2,
		    Color.parseColor("#FFFFCF"));
		text.setBackground(sd);
		bg.setElevation((int)8);
		
		text.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
	}
	
	private void _set_menu_style(final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor("#000000"));

		gd.setCornerRadius(30);
		
		gd.setStroke(4, Color.parseColor("#FFFFFF"));
		_view.setBackground(gd);
		_view.setElevation((int)10);
	}
	
	
	private void _set_fonts() {
		fuckyou.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/oim.ttf"), 0);
	}
	
}
