/*
 * Robolectric tests of the two shop screens, OnlineShop and OnlineShopTest, with BillingStandIn
 * set up before the hub seeds a new game's totals (fuel tank 1, coins and shafts 0). A bundle's
 * button reads Buy, Complete Purchase or Restore Purchase depending on the store's owned list and
 * a saved purchased flag. The tests check those labels, the prices shown later and the totals each
 * bundle grants.
 */
package com.solriro.oakmystery;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.vending.BillingStandIn;
import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	private static final String BASIC = "com.solriro.oakmystery.basicbun";
	private static final String WEALTHY = "com.solriro.oakmystery.wealthybun";
	/**
	 * Marked owned, this id lets the test shop's basic bundle be bought, completed and restored.
	 */
	private static final String TEST_PRODUCT = "android.test.purchased";

	private final SharedPreferences items = RuntimeEnvironment.getApplication().getSharedPreferences("items", 0);

	@Before
	public void newGameAndStore() {
		BillingStandIn.install();
		// AsyncTask work runs at once on the posting thread, so idling the main looper is enough
		// for it to finish.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The hub starts the new game, as a player's first start does.
		Robolectric.setupActivity(PlayActivity.class);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens a shop and lets the store connect. */
	private static <T extends Activity> T open(Class<T> shop) {
		Intent byName = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), shop.getName()));
		T activity = Robolectric.buildActivity(shop, byName).setup().get();
		idle();
		return activity;
	}

	/** Lets the shop's price task run. */
	private static void waitForPrices() throws InterruptedException {
		// The prices appear only after real time passes, so the test sleeps before idling the
		// looper.
		Thread.sleep(1800);
		idle();
	}

	private static String text(Activity shop, int id) {
		return ((TextView) shop.findViewById(id)).getText().toString();
	}

	private static void tap(Activity shop, int id) {
		shop.findViewById(id).performClick();
		idle();
	}

	private void assertTotals(String fuelTanks, String coins, String shafts) {
		assertEquals(fuelTanks, items.getString("fuel tank", ""));
		assertEquals(coins, items.getString("coins", ""));
		assertEquals(shafts, items.getString("shafts", ""));
	}

	@Test
	public void opensWithBuyLabelsThenShowsThePrices() throws InterruptedException {
		OnlineShop shop = open(OnlineShop.class);
		assertEquals("Buy Poor Miner Bundle", text(shop, R.id.basicpackage));
		assertEquals("Buy Wealthy Miner Bundle", text(shop, R.id.premiumpackage));
		assertEquals("Buy Rich Miner Bundle", text(shop, R.id.richpackage));
		assertTrue(shop.findViewById(R.id.basicpackage).isEnabled());
		assertEquals(View.GONE, shop.findViewById(R.id.restorepurchases).getVisibility());
		assertEquals(View.INVISIBLE, shop.findViewById(R.id.package1background).getVisibility());
		waitForPrices();
		// After the wait the price rows fill in and the wealthy bundle's background becomes
		// visible.
		assertEquals("One Time Price USD0.99", text(shop, R.id.basicbundleprice));
		assertEquals("One Time Price USD0.99", text(shop, R.id.richpackageprice));
		assertEquals(View.VISIBLE, shop.findViewById(R.id.wealthypackagebg).getVisibility());
	}

	@Test
	public void aBundleOwnedAtTheStoreReadsRestoreAndPurchased() throws InterruptedException {
		// Ownership marked before opening is seen on the first load, and the other bundles keep
		// their buy labels.
		BillingStandIn.markOwned(WEALTHY);
		OnlineShop shop = open(OnlineShop.class);
		// The restored purchase history names the wealthy bundle before the price task runs.
		assertEquals("Restore Purchase", text(shop, R.id.premiumpackage));
		assertEquals("Buy Poor Miner Bundle", text(shop, R.id.basicpackage));
		waitForPrices();
		assertEquals("Purchased", text(shop, R.id.premiumpackageprice));
	}

	@Test
	public void anUnpaidBuyIsRefusedAndTheLabelsAreSetBack() {
		BillingStandIn.markOwned(WEALTHY);
		// A stale rich flag shows Complete Purchase. A tap on the unowned basic bundle clears that
		// flag and sets every label back from the store, so only the owned wealthy bundle keeps
		// Restore.
		items.edit().putString("richbundlepurchased", "true").commit();
		OnlineShop shop = open(OnlineShop.class);
		assertEquals("Complete Purchase", text(shop, R.id.richpackage));
		tap(shop, R.id.basicpackage);
		assertEquals("", items.getString("richbundlepurchased", ""));
		assertEquals("Buy Poor Miner Bundle", text(shop, R.id.basicpackage));
		assertEquals("Restore Purchase", text(shop, R.id.premiumpackage));
		assertEquals("Buy Rich Miner Bundle", text(shop, R.id.richpackage));
	}

	@Test
	public void aBuyOwnedAtTheStoreCompletesAndGrantsTheBundle() {
		OnlineShop shop = open(OnlineShop.class);
		// This is marked owned after the shop opened, so the first tap reads Buy, finds the
		// purchase and saves the flag. The second tap completes it, adding 2 fuel tanks, 80 coins
		// and 20 shafts to the seeded 1, 0, 0, ending the new game and setting restore1.
		BillingStandIn.markOwned(BASIC);
		tap(shop, R.id.basicpackage);
		assertEquals("true", items.getString("basicbundlepurchased", ""));
		assertEquals("Complete Purchase", text(shop, R.id.basicpackage));
		tap(shop, R.id.basicpackage);
		assertTotals("3", "80", "20");
		assertEquals("false", items.getString("newnewgame", ""));
		assertEquals("true", items.getString("restore1", ""));
		assertEquals("Restore Purchase", text(shop, R.id.basicpackage));
	}

	@Test
	public void completingABundleTheStoreDoesNotOwnTurnsBackToBuy() {
		// With a saved flag but no store purchase, Complete Purchase clears the flag, turns back
		// to an enabled Buy and grants nothing.
		items.edit().putString("basicbundlepurchased", "true").commit();
		OnlineShop shop = open(OnlineShop.class);
		assertEquals("Complete Purchase", text(shop, R.id.basicpackage));
		tap(shop, R.id.basicpackage);
		assertEquals("", items.getString("basicbundlepurchased", ""));
		assertEquals("Buy Poor Miner Bundle", text(shop, R.id.basicpackage));
		assertTrue(shop.findViewById(R.id.basicpackage).isEnabled());
		assertTotals("1", "0", "0");
	}

	@Test
	public void restoreGrantsTheBundleWhenTheStoreOwnsIt() {
		BillingStandIn.markOwned(WEALTHY);
		OnlineShop shop = open(OnlineShop.class);
		// Restoring the owned wealthy bundle grants 5 fuel tanks, 200 coins and 30 shafts over the
		// seeded totals and sets restore2.
		tap(shop, R.id.premiumpackage);
		assertTotals("6", "200", "30");
		assertEquals("true", items.getString("restore2", ""));
		assertEquals("Restore Purchase", text(shop, R.id.premiumpackage));
	}

	@Test
	public void restoreTurnsBackToBuyWhenTheStoreNoLongerOwnsIt() throws Exception {
		BillingStandIn.markOwned(BASIC);
		OnlineShop shop = open(OnlineShop.class);
		assertEquals("Restore Purchase", text(shop, R.id.basicpackage));
		// The store takes the bundle back, and another look at it refreshes the shared cache.
		new BillingStandIn().consumePurchase(3, shop.getPackageName(), BASIC);
		BillingProcessor look = new BillingProcessor(shop, null, null);
		idle();
		look.loadOwnedPurchasesFromGoogle();
		// Restore then finds nothing owned, so the label returns to Buy and the totals stay at 1,
		// 0, 0.
		tap(shop, R.id.basicpackage);
		assertEquals("Buy Poor Miner Bundle", text(shop, R.id.basicpackage));
		assertTotals("1", "0", "0");
	}

	@Test
	public void backReturnsToTheHubAndLeavingFinishesTheShop() {
		OnlineShop shop = open(OnlineShop.class);
		shop.onBackPressed();
		Intent back = shadowOf(shop).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(shop.isFinishing());

		// A shop built without any intent still finishes itself when it is stopped.
		ActivityController<OnlineShop> left = Robolectric.buildActivity(OnlineShop.class).setup();
		left.pause().stop();
		assertTrue(left.get().isFinishing());
	}

	@Test
	public void buttonsAreEnabledForANewGameAndLockedAfterAPurchase() {
		// after a purchase or a restore of the basic bundle
		items.edit().putString("newnewgame", "false").putString("basicbundlepurchased", "true").putString("restore1", "true").commit();
		OnlineShop shop = open(OnlineShop.class);
		assertFalse(shop.findViewById(R.id.basicpackage).isEnabled());
		assertTrue(shop.findViewById(R.id.premiumpackage).isEnabled());
		// a new game
		items.edit().putString("newnewgame", "true").commit();
		shop = open(OnlineShop.class);
		assertTrue(shop.findViewById(R.id.basicpackage).isEnabled());
		// a restore that the store then refused: the flag is gone, the restore stays
		items.edit().putString("newnewgame", "false").remove("basicbundlepurchased").commit();
		shop = open(OnlineShop.class);
		assertTrue(shop.findViewById(R.id.basicpackage).isEnabled());
	}

	@Test
	public void testShopOpensWithTheSameLabelsAndPrices() throws InterruptedException {
		OnlineShopTest shop = open(OnlineShopTest.class);
		assertEquals("Buy Poor Miner Bundle", text(shop, R.id.basicpackage));
		assertEquals("Buy Rich Miner Bundle", text(shop, R.id.richpackage));
		waitForPrices();
		assertEquals("One Time Price USD0.99", text(shop, R.id.premiumpackageprice));
	}

	@Test
	public void testShopUnpaidBuyIsRefused() {
		OnlineShopTest shop = open(OnlineShopTest.class);
		// With nothing owned, buying the wealthy bundle saves no flag and keeps its Buy label.
		tap(shop, R.id.premiumpackage);
		assertEquals("", items.getString("wealthybundlepurchased", ""));
		assertEquals("Buy Wealthy Miner Bundle", text(shop, R.id.premiumpackage));
	}

	@Test
	public void testShopBuysCompletesAndRestoresTheTestProduct() {
		BillingStandIn.markOwned(TEST_PRODUCT);
		OnlineShopTest shop = open(OnlineShopTest.class);
		tap(shop, R.id.basicpackage);
		assertEquals("true", items.getString("basicbundlepurchased", ""));
		assertEquals("Complete Purchase", text(shop, R.id.basicpackage));
		tap(shop, R.id.basicpackage);
		// Completing grants the basic amounts over 1, 0, 0, and the restore grants them once more,
		// so 3, 80, 20 becomes 5, 160, 40.
		assertTotals("3", "80", "20");
		assertEquals("Restore Purchase", text(shop, R.id.basicpackage));
		tap(shop, R.id.basicpackage);
		assertTotals("5", "160", "40");
		// After the restore the store lists no owned in-app purchases, so the test product was
		// consumed.
		assertTrue(new BillingStandIn().getPurchases(3, shop.getPackageName(), "inapp", null)
				.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").isEmpty());
	}
}
