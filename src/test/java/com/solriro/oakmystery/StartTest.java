/*
 * Robolectric smoke tests that the hub, the Money Pit and the shop each start. The hub seeds a new
 * game and launches the pit in speeddig mode, and the pit opens on the first tutorial step with a
 * full air count and a board drawn from saved cells. The shop shows its first buy label.
 */
package com.solriro.oakmystery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.BillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void hubStartsANewGameAndOpensTheMoneyPitInSpeedDig() {
		PlayActivity hub = Robolectric.setupActivity(PlayActivity.class);
		assertEquals("true", prefs("items").getString("newnewgame", ""));
		assertEquals("0", prefs("items").getString("coins", ""));
		assertEquals("1", prefs("items").getString("fuel tank", ""));
		hub.findViewById(R.id.moneypitbutton).performClick();
		Intent started = shadowOf(hub).getNextStartedActivity();
		assertEquals(Money_Pit.class.getName(), started.getComponent().getClassName());
		assertEquals("speeddig", prefs("movedata").getString("gamemode", ""));
	}

	@Test
	public void moneyPitOpensWithTheTutorialTheAirTimerAndTheBoard() {
		// The pit is built directly rather than through the hub, so the mode the hub would write
		// is set here first.
		prefs("movedata").edit().putString("gamemode", "speeddig").commit();
		// Code 8 at 698, the cell below the start at column 6, row 99, draws as a coin block; 399
		// is unset and draws as plain dirt.
		prefs("movedataspeeddig").edit().putString("698", "8").commit();
		Money_Pit pit = Robolectric.setupActivity(Money_Pit.class);
		// Idling lets posted work run, so the tutorial dialog is showing.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog tutorial = ShadowDialog.getLatestDialog();
		assertTrue(tutorial.isShowing());
		assertEquals("You now have authorization to dig near the Money Pit",
				((TextView) tutorial.findViewById(R.id.textviewtitle)).getText().toString());
		assertEquals("30", ((TextView) pit.findViewById(R.id.fueltxt)).getText().toString());
		assertEquals(R.drawable.coinblock, shadowOf(((ImageView) pit.findViewById(R.id.interact_bott_img)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ndirthd, shadowOf(((ImageView) pit.findViewById(R.id.imageview13)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void shopOpens() {
		// The shop needs BillingStandIn installed before it is created.
		BillingStandIn.install();
		OnlineShop shop = Robolectric.setupActivity(OnlineShop.class);
		assertEquals("Buy Poor Miner Bundle", ((TextView) shop.findViewById(R.id.basicpackage)).getText().toString());
	}
}
