/*
 * Robolectric tests of the Money Pit dig screen, opened through the hub as a player would, on a
 * board set up by first writing cell codes to the movedataspeeddig preferences. Each test taps the
 * tiles around the player and lets real time pass so the screen's Timer thread can post its steps
 * to the main looper. It then checks saved cells, this run's counts, toasts, dialogs and tile
 * pictures. @After cancels that Timer through reflection.
 */
package com.solriro.oakmystery;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoneyPitTest {

	/**
	 * Cell codes by key, the column and row joined: the player starts in 699 (column 6, row 99),
	 * and 698 is just below him.
	 */
	private final SharedPreferences map = prefs("movedataspeeddig");
	private final SharedPreferences items = prefs("items");
	private final SharedPreferences movedata = prefs("movedata");
	private final SharedPreferences settings = prefs("settings");
	private ActivityController<Money_Pit> controller;
	private Money_Pit pit;

	@Before
	public void soundsCanPlay() {
		// Every sound gets a 100 ms MediaInfo with no preparation delay, so the shadow can prepare
		// and play any clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** The app's Timer thread outlives the activity, as it would until the process ends: end it here. */
	@After
	public void endTheProcess() throws Exception {
		// pit stays null when a test never opened the screen.
		Field timer = Money_Pit.class.getDeclaredField("_timer");
		timer.setAccessible(true);
		if (pit != null) {
			((Timer) timer.get(pit)).cancel();
		}
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** The hub opens the Money Pit, as the player's tap does. */
	private void start() {
		// Going through the hub runs the new-game seeding and sets gamemode to speeddig, and the
		// pit is built from the intent the hub started.
		PlayActivity hub = Robolectric.setupActivity(PlayActivity.class);
		hub.findViewById(R.id.moneypitbutton).performClick();
		controller = Robolectric.buildActivity(Money_Pit.class, shadowOf(hub).getNextStartedActivity()).setup();
		pit = controller.get();
	}

	/** Saves the map cells (key, code, key, code ...), with the tutorial seen, and opens the pit. */
	private void open(String... cells) {
		for (int i = 0; i < cells.length; i += 2) {
			map.edit().putString(cells[i], cells[i + 1]).commit();
		}
		// Marks the tutorial as seen, so no tutorial dialog covers the board.
		movedata.edit().putString("tut1dig", "false").commit();
		start();
	}

	/** Real time passes for the Timer thread, and the main looper runs what it posted. */
	private static void run(long millis) throws InterruptedException {
		// The Timer works in real time, so each 10 ms sleep is matched by 10 ms of main-looper
		// time for what it posts; the loop runs at least once.
		long end = System.currentTimeMillis() + millis;
		do {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		} while (System.currentTimeMillis() < end);
	}

	private void tap(int id) throws InterruptedException {
		// A locked control fails the test instead of being tapped, and the one-second wait lets
		// the step play out.
		assertTrue(pit.findViewById(id).isEnabled());
		pit.findViewById(id).performClick();
		run(1000);
	}

	/** The picture on a board tile (the dirt list behind the board reuses the ids imageview1..8). */
	private int tile(int id) {
		return shadowOf(((ImageView) pit.findViewById(R.id.linear3).findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String toast() {
		// The toast's custom view holds the message in textviewtoast.
		return text(ShadowToast.getLatestToast().getView(), R.id.textviewtoast);
	}

	private static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dismissed dialog counts as none.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private void assertLocked() {
		// The inventory button is not part of the lock check.
		for (int id : new int[] {R.id.interact_bott_img, R.id.interact_left_img, R.id.interact_right_img, R.id.ineract_topimg}) {
			assertFalse(pit.findViewById(id).isEnabled());
		}
	}

	private void assertRunOver(String title) {
		assertEquals(title, text(dialog().getWindow().getDecorView(), R.id.titleone));
	}

	@Test
	public void tutorialWalksItsSixStepsOnceAndTheBackpackStartsHidden() {
		// tut1dig is unset here, so the tutorial opens and the backpack list starts GONE.
		start();
		assertEquals(View.GONE, pit.findViewById(R.id.items_scrollview).getVisibility());
		String[] steps = {"You now have authorization to dig near the Money Pit",
				"You will use a heavy duty jack hammer to dig down to the depths of Oak Island collecting items buried",
				"Tap left, right, up, or down to dig blocks and place ladders",
				"Be careful of obstacles along the way as you could loose everything you find",
				"You'll be able to only dig here daily so make sure to collect as much as possible",
				"You only have 30 seconds to breath underground so dig fast! Good luck!"};
		for (int i = 0; i < steps.length; i++) {
			View step = dialog().getWindow().getDecorView();
			assertEquals(steps[i], text(step, R.id.textviewtitle));
			assertEquals(i < 5 ? "Next" : "Done", text(step, R.id.okbutton));
			step.findViewById(R.id.okbutton).performClick();
		}
		assertEquals(null, dialog());
		assertEquals("true", movedata.getString("tut6dig", ""));
		// With tut6dig true, a second visit shows no tutorial.
		start();
		assertEquals(null, dialog());
	}

	@Test
	public void backpackListsItemsAndToolsOfOneOrMoreAndToastsATool() throws InterruptedException {
		open();
		// These are written after opening, so the backpack reads the counts when it is shown.
		items.edit().putString("coins", "12").putString("wood", "3").putString("rock", "2").putString("rupee", "0")
				.putString("tricone bit", "1").putString("spearpoint bit", "0").putString("claw bit", "2").putString("shafts", "5").commit();
		tap(R.id.inventory);
		assertEquals(View.VISIBLE, pit.findViewById(R.id.items_scrollview).getVisibility());
		ListView itemsList = pit.findViewById(R.id.itemslist);
		ListView toolsList = pit.findViewById(R.id.toolslist);
		// Only counts of one or more are listed, in the screen's own order. Rupee 0 and the seeded
		// coconut 0 are left out, and Rocks comes first even though it was written after Coin.
		assertEquals("Rocks 2|Coin 12|Wood 3|", rows(itemsList));
		// Spearpoint bit 0 is left out; Fuel Tank 1 comes from the hub's seeding.
		assertEquals("Tricone Bit 1|Claw Bit 2|Shafts 5|Fuel Tank 1|", rows(toolsList));
		View claw = toolsList.getAdapter().getView(1, null, toolsList);
		assertEquals(R.drawable.coconutfiberblock, shadowOf(((ImageView) claw.findViewById(R.id.imageview1)).getDrawable()).getCreatedFromResId());
		toolsList.getAdapter().getView(3, null, toolsList).performClick();
		assertEquals("Used to refuel your borehole digger at The Money Pit", toast());
		tap(R.id.inventory);
		// The second tap hides the backpack as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, pit.findViewById(R.id.items_scrollview).getVisibility());
	}

	/**
	 * Each row reads as name, space, amount and a bar, so an empty list gives an empty string.
	 */
	private static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			out.append(text(row, R.id.name)).append(' ').append(text(row, R.id.item_amount)).append('|');
		}
		return out.toString();
	}

	@Test
	public void digDownBuildsALadderMovesDownAndStartsTheAirTimer() throws InterruptedException {
		open("697", "7");
		pit.findViewById(R.id.interact_bott_img).performClick();
		// The tiles lock within 180 ms of a dig starting.
		run(180);
		assertLocked();
		run(1420);
		// By 1.6 s the drilled 698 holds the ladder code 12, he stands in it with 697's wood (7)
		// below, and the air count has left 30.
		assertEquals("12", map.getString("698", ""));
		assertEquals(R.drawable.woodchunkdone, tile(R.id.interact_bott_img));
		assertNotEquals("30", ((TextView) pit.findViewById(R.id.fueltxt)).getText().toString());
	}

	@Test
	public void fromALadderHeClimbsDownAnOpenTileWithoutDrilling() throws InterruptedException {
		// His cell 699 holds 12 and 698 is open (13), so down moves him without drilling: 698
		// keeps 13, and 697's coin shows below.
		open("699", "12", "698", "13", "697", "8");
		tap(R.id.interact_bott_img);
		assertEquals("13", map.getString("698", ""));
		assertEquals(R.drawable.coinblock, tile(R.id.interact_bott_img));
	}

	@Test
	public void onTheSurfaceHeWalksBetweenColumnsSixAndTwentySevenAndNotOverAHole() throws InterruptedException {
		// At column 6, left does not move him. Right moves him to 7, beside 899's rupee; a second
		// right does not, because 898 under column 8 is open (13).
		open("599", "8", "899", "10", "898", "13");
		tap(R.id.interact_left_img);
		assertEquals(R.drawable.coinblock, tile(R.id.interact_left_img));
		tap(R.id.interact_right_img);
		assertEquals(R.drawable.rupydirtblock, tile(R.id.interact_right_img));
		tap(R.id.interact_right_img);
		assertEquals(R.drawable.rupydirtblock, tile(R.id.interact_right_img));

		// X, Y, xvalue and yvalue put him at column 27, row 99, where right does not move him.
		open("X", "27", "Y", "99", "xvalue", "27", "yvalue", "99", "2899", "9");
		tap(R.id.interact_right_img);
		assertEquals(R.drawable.coconutblock, tile(R.id.interact_right_img));
	}

	@Test
	public void undergroundASideTileIsDrilledAndADugOneWalkedInto() throws InterruptedException {
		open();
		// Right drills 798 open (13) and moves him in, leaving 698's ladder on his left; walking
		// back keeps 798 open.
		tap(R.id.interact_bott_img);
		tap(R.id.interact_right_img);
		assertEquals("13", map.getString("798", ""));
		assertEquals(R.drawable.ladder, tile(R.id.interact_left_img));
		tap(R.id.interact_left_img);
		assertEquals(R.drawable.emptyblock, tile(R.id.interact_right_img));
	}

	@Test
	public void drillingFindsRaisesThisRunsCounts() throws InterruptedException {
		// A down, right, down, right path drills wood (7), coin (8), coconut (9) and rupee (10),
		// one of each.
		open("698", "7", "798", "8", "797", "9", "897", "10");
		tap(R.id.interact_bott_img);
		tap(R.id.interact_right_img);
		tap(R.id.interact_bott_img);
		tap(R.id.interact_right_img);
		assertEquals("1", items.getString("woodcurrent", ""));
		assertEquals("1", items.getString("coinscurrent", ""));
		assertEquals("1", items.getString("coconutcurrent", ""));
		assertEquals("1", items.getString("rupeecurrent", ""));
	}

	@Test
	public void aCrossOnTheBoardOpensTheFindDialogAndOkSavesIt() throws InterruptedException {
		// Code 29 is a cross, and the Ok button in its find dialog records it in items.
		open("698", "29");
		tap(R.id.interact_bott_img);
		View find = dialog().getWindow().getDecorView();
		assertEquals(R.drawable.cross, shadowOf(((ImageView) find.findViewById(R.id.imgspecial)).getDrawable()).getCreatedFromResId());
		find.findViewById(R.id.ok).performClick();
		assertEquals("true", items.getString("cross", ""));
	}

	@Test
	public void waterBelowAfterADigDownDrownsHimAndTheRunIsLost() throws InterruptedException {
		// Water (11) below the newly drilled 698 drowns him: 698 becomes 14, the tombstone, and
		// the run-over dialog lists the 1 wood.
		open("698", "7", "697", "11");
		tap(R.id.interact_bott_img);
		assertEquals("You drowned", toast());
		assertLocked();
		assertEquals("true", map.getString("dead", ""));
		assertEquals("14", map.getString("698", ""));
		assertRunOver("You died and lost all these items");
		assertEquals("1", text(dialog().getWindow().getDecorView(), R.id.woodtxt));
		// Okay after a death resets the run count without adding it to the seeded wood total of 0,
		// clears dead and returns to the hub.
		dialog().findViewById(R.id.okaytxt).performClick();
		assertEquals("0", items.getString("woodcurrent", ""));
		assertEquals("0", items.getString("wood", ""));
		assertEquals("", map.getString("dead", ""));
		assertEquals(PlayActivity.class.getName(), shadowOf(pit).getNextStartedActivity().getComponent().getClassName());
		assertTrue(pit.isFinishing());
	}

	@Test
	public void waterBesideAfterASideDigDrownsHim() throws InterruptedException {
		// The right dig opens 798 beside the water at 898; the tombstone and the dialog come
		// within another 1.2 s.
		open("898", "11");
		tap(R.id.interact_bott_img);
		tap(R.id.interact_right_img);
		assertEquals("You drowned", toast());
		assertLocked();
		assertEquals("true", map.getString("dead", ""));
		run(1200);
		assertEquals("14", map.getString("798", ""));
		assertRunOver("You died and lost all these items");
	}

	@Test
	public void aRockAboveAfterASideDigCrushesHim() throws InterruptedException {
		// The rock (6) above 798 falls and leaves 799 open (13); crushed is empty again once the
		// dialog is up.
		open("799", "6");
		tap(R.id.interact_bott_img);
		tap(R.id.interact_right_img);
		assertEquals("You were crushed by rocks", toast());
		assertLocked();
		assertEquals("13", map.getString("799", ""));
		assertEquals("true", map.getString("dead", ""));
		run(1200);
		assertEquals("14", map.getString("798", ""));
		assertEquals("", map.getString("crushed", ""));
		assertRunOver("You died and lost all these items");
	}

	@Test
	public void aRockAboveAfterAWalkCrushesHim() throws InterruptedException {
		// 798 is already open, so right walks rather than drills. A plain click lets the lock be
		// checked at once and again 400 ms on, before the toast arrives within a second.
		open("798", "13", "799", "6");
		tap(R.id.interact_bott_img);
		pit.findViewById(R.id.interact_right_img).performClick();
		assertLocked();
		run(400);
		assertLocked();
		run(600);
		assertEquals("You walked beneath a rock", toast());
		assertEquals("14", map.getString("798", ""));
		assertEquals("13", map.getString("799", ""));
		assertLocked();
	}

	@Test
	public void aRockAboveAfterAWalkLeftCrushesHimAndTheControlsStayLocked() throws InterruptedException {
		// He goes right along the surface, down into 798, then left into the open 698 under the
		// rock at 699.
		open("698", "13", "699", "6");
		tap(R.id.interact_right_img);
		tap(R.id.interact_bott_img);
		tap(R.id.interact_left_img);
		assertEquals("You walked under a rock", toast());
		assertEquals("14", map.getString("698", ""));
		assertLocked();
	}

	@Test
	public void aFallOfOneRowIsSurvived() throws InterruptedException {
		settings.edit().putString("sound", "true").commit();
		// Drilling 798 leaves him over the open 797, so he drops one row onto 796's wood and
		// lives, with the controls unlocked.
		open("797", "13", "796", "7");
		tap(R.id.interact_bott_img);
		tap(R.id.interact_right_img);
		assertEquals("", map.getString("dead", ""));
		assertTrue(pit.findViewById(R.id.interact_bott_img).isEnabled());
		assertEquals(R.drawable.woodchunkdone, tile(R.id.interact_bott_img));
	}

	@Test
	public void aFallOfTwoRowsKillsHimAndTheRunIsOverTwentySecondsLater() throws InterruptedException {
		// Two open rows drop him to 796, where he dies; the tombstone and the dialog wait about 20
		// s.
		open("797", "13", "796", "13", "795", "7");
		tap(R.id.interact_bott_img);
		tap(R.id.interact_right_img);
		assertEquals("You Fell To Your Death", toast());
		assertEquals("true", map.getString("dead", ""));
		assertLocked();
		assertEquals(null, dialog());
		run(20000);
		assertEquals("14", map.getString("796", ""));
		assertRunOver("You died and lost all these items");
	}

	@Test
	public void whenTheAirRunsOutTheCountsGoToTheTotalsAndTheLastFiveSecondsBeepOnce() throws InterruptedException {
		List<DataSource> clips = new ArrayList<>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			clips.add(source);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		settings.edit().putString("sound", "true").commit();
		open("698", "7");
		tap(R.id.interact_bott_img);
		// The air count runs 30 s from the first dig, so 30.5 s more takes it to 0 and locks the
		// controls.
		run(30500);
		assertEquals("0", ((TextView) pit.findViewById(R.id.fueltxt)).getText().toString());
		assertLocked();
		run(2000);
		// One beep per second of the last five, picked out from the other clips by source.
		assertEquals(5, clips.stream().filter(clip(R.raw.beep)::equals).count());
		assertRunOver("You ran out of air! You found these items");
		assertEquals("1", text(dialog().getWindow().getDecorView(), R.id.woodtxt));
		// Okay after the air runs out adds the run's 1 wood to the seeded 0 and resets the run
		// count.
		dialog().findViewById(R.id.okaytxt).performClick();
		assertEquals("1", items.getString("wood", ""));
		assertEquals("0", items.getString("woodcurrent", ""));
		assertEquals(PlayActivity.class.getName(), shadowOf(pit).getNextStartedActivity().getComponent().getClassName());
	}

	private static DataSource clip(int raw) {
		// Raw clips are recorded as android.resource URIs of the package and the resource id.
		return DataSource.toDataSource("android.resource://com.solriro.oakmystery/" + raw);
	}

	@Test
	public void musicLoopsDrillingSoundsPlayAndAreReleasedAndDeathStopsTheMusic() throws Exception {
		List<DataSource> clips = new ArrayList<>();
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			clips.add(source);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		settings.edit().putString("sound", "true").putString("music", "true").commit();
		// Water at 697 kills him on the first dig; the first clip created is the looping bgsounds
		// music.
		open("697", "11");
		assertEquals(clip(R.raw.bgsounds), clips.get(0));
		MediaPlayer music = players.get(0);
		assertTrue(music.isLooping() && music.isPlaying());
		tap(R.id.interact_bott_img);
		assertTrue(clips.contains(clip(R.raw.drillingsound)));
		assertTrue(clips.contains(clip(R.raw.digging)));
		// Once he has died, every player, the music included, has been released to END.
		for (MediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
		// The death sound plays from the SoundPool in the private dig field.
		Field soundPool = Money_Pit.class.getDeclaredField("dig");
		soundPool.setAccessible(true);
		assertTrue(shadowOf((android.media.SoundPool) soundPool.get(pit)).wasResourcePlayed(R.raw.died));
	}

	@Test
	public void backReturnsToTheHubAndLeavingSavesTheColumnsDepthOnceAndEndsTheTimer() throws Exception {
		open();
		pit.onBackPressed();
		Intent back = shadowOf(pit).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(pit.isFinishing());
		// Stopping writes settings key 6, his column, as 0 when it is empty. The second visit
		// shows that an existing 4 is kept and that a stop alone finishes the pit.
		controller.pause().stop();
		assertEquals("0", settings.getString("6", ""));

		settings.edit().putString("6", "4").commit();
		open();
		controller.pause().stop();
		assertEquals("4", settings.getString("6", ""));
		assertTrue(pit.isFinishing());
		// Destroy cancels the Timer, so a new schedule throws IllegalStateException.
		controller.destroy();
		Field timer = Money_Pit.class.getDeclaredField("_timer");
		timer.setAccessible(true);
		assertThrows(IllegalStateException.class, () -> ((Timer) timer.get(pit)).schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 1));
	}

	@Test
	public void eachBlockCodeDrawsItsPictureAndAMissingCellIsDirt() {
		// Around the player at column 6, row 99: a cell's key is x and y as whole numbers joined.
		open("3101", "1", "4101", "2", "5101", "3", "6101", "4", "7101", "5", "8101", "6", "9101", "7", "10101", "8",
				"3100", "9", "4100", "10", "5100", "11", "6100", "12", "7100", "13", "8100", "14", "9100", "21", "10100", "22",
				"399", "23", "499", "24", "599", "25", "799", "27", "899", "28", "999", "29", "1099", "30",
				"398", "31", "498", "66", "598", "67", "698", "68", "798", "69");
		// Tiles go row by row from row 101 down to row 98, columns 3 to 10. Row 99 skips column 6,
		// his own cell, which gives 31 tiles, so tile 19 is 799.
		int[] tiles = {R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4, R.id.imageview5, R.id.imageview6, R.id.testimg7, R.id.testimg8,
				R.id.imageview7, R.id.imageview8, R.id.imageview9, R.id.ineract_topimg, R.id.imageview11, R.id.imageview12, R.id.testimg5, R.id.testimg6,
				R.id.imageview13, R.id.imageview14, R.id.interact_left_img, R.id.interact_right_img, R.id.imageview18, R.id.testimgfloor, R.id.imgtest3,
				R.id.imageview19, R.id.imageview20, R.id.imageview21, R.id.interact_bott_img, R.id.imageview23, R.id.imageview24, R.id.testimg2, R.id.imgtest4};
		// Pictures follow the cell codes in tile order, for example 3 water, 8 coin block, 12
		// ladder, 14 tombstone and 29 cross; 898, 998 and 1098 are unset and draw ndirthd.
		int[] pictures = {R.drawable.emptyimg, R.drawable.emptyimg, R.drawable.waterchunk, R.drawable.emptyblock, R.drawable.boreholedigger3,
				R.drawable.rocknewnew, R.drawable.woodchunkdone, R.drawable.coinblock,
				R.drawable.coconutblock, R.drawable.rupydirtblock, R.drawable.waterchunkdig, R.drawable.ladder, R.drawable.emptyblock,
				R.drawable.tombstone, R.drawable.oaktree1, R.drawable.skyone,
				R.drawable.skytwo, R.drawable.skythree, R.drawable.skyfour, R.drawable.mapsecret, R.drawable.slab, R.drawable.cross, R.drawable.humanremains,
				R.drawable.chest, R.drawable.warromleft, R.drawable.warroomright, R.drawable.skyone, R.drawable.skyone, R.drawable.ndirthd, R.drawable.ndirthd,
				R.drawable.ndirthd};
		for (int i = 0; i < tiles.length; i++) {
			assertEquals("tile " + i, pictures[i], tile(tiles[i]));
		}
	}
}
