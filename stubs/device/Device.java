/*
 * STAND-IN for the device, a host that these machines lack. It is not part of the game: it does
 * the host's part under Robolectric and no more. It puts a saved game in place (the shared_prefs
 * XML files in the folder given as -Dprefs), installs the Play store's billing stand-in, lets
 * sounds play, opens the LAUNCHER activity from the manifest, starts each activity that the app
 * starts (and goes back when one finishes), and then takes the steps given as -Dtaps in order:
 *   ID or ID@N   taps the view with that id (the N-th one), in the showing dialog if there is
 *                one, else on the screen; a hidden or disabled view takes no tap. LIST/ID@N looks
 *                only inside the view LIST, e.g. toolslist/linear1@2 is the second tool row
 *   back         presses the back key
 *   wait:MS      lets the clock run for MS milliseconds
 *   start:NAME   starts the app's activity NAME by its component name, as the shell can
 * After each step it prints the texts on screen, the showing dialog's texts and the last toast,
 * and writes a PNG of the screen to target/screens/.
 */
package device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.BillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

	private final Application app = RuntimeEnvironment.getApplication();
	/** The back stack: every activity below the top one is stopped. */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final File screens = new File("target/screens");
	private int step;

	@Test
	public void run() throws Exception {
		String prefs = System.getProperty("prefs", "");
		if (!prefs.isEmpty()) {
			File dir = new File(app.getDataDir(), "shared_prefs");
			dir.mkdirs();
			for (File saved : new File(prefs).listFiles((d, name) -> name.endsWith(".xml"))) {
				Files.copy(saved.toPath(), new File(dir, saved.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		BillingStandIn.install();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		screens.mkdirs();
		for (File old : screens.listFiles()) {
			old.delete();
		}
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		runClock(100);
		show("start");
		for (String word : System.getProperty("taps", "").trim().split("\\s+")) {
			if (word.isEmpty()) {
				continue;
			}
			if (stack.isEmpty()) {
				System.out.println("The app has closed; '" + word + "' and what follows are not done.");
				return;
			}
			if (word.startsWith("wait:")) {
				runClock(Long.parseLong(word.substring(5)));
			} else {
				if (word.equals("back")) {
					// The back key goes to the showing dialog first, which takes it only when it can be cancelled.
					if (dialog() != null) {
						dialog().onBackPressed();
					} else {
						top().onBackPressed();
					}
				} else if (word.startsWith("start:")) {
					start(new Intent().setClassName(app, app.getPackageName() + "." + word.substring(6)));
				} else {
					tap(word);
				}
				runClock(100);
			}
			show(word);
		}
	}

	private Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	private void start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().getClass() == type) {
					// Everything from that activity up closes (only the top one was running); it is then made anew.
					for (boolean running = true; stack.size() > i; running = false) {
						close(stack.remove(stack.size() - 1), !running);
					}
					break;
				}
			}
		}
		ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (below != null) {
			below.pause();
		}
		stack.add(Robolectric.buildActivity(type, intent).setup());
		if (below != null) {
			below.stop();
			if (below.get().isFinishing()) {
				stack.remove(below);
				below.destroy();
			}
		}
	}

	private void close(ActivityController<? extends Activity> controller, boolean wasStopped) {
		if (!wasStopped) {
			controller.pause().stop();
		}
		controller.destroy();
	}

	/** Starts what the app asked for, and lets a finished top activity go back to the one below. */
	private void follow() throws ClassNotFoundException {
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			start(next);
		}
		while (!stack.isEmpty() && top().isFinishing()) {
			close(stack.remove(stack.size() - 1), false);
			if (!stack.isEmpty()) {
				stack.get(stack.size() - 1).restart().resume();
			}
		}
	}

	/** Real time passes for the app's Timer threads, and the same time for the main looper. */
	private void runClock(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		long last = System.currentTimeMillis();
		do {
			Thread.sleep(10);
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			last = now;
			follow();
		} while (System.currentTimeMillis() < end);
	}

	private Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing() || stack.isEmpty()) {
			return null;
		}
		// The dialog's context wraps the activity that opened it.
		Context context = dialog.getContext();
		while (context instanceof ContextWrapper && context != top()) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context == top() ? dialog : null;
	}

	private void tap(String word) {
		String[] parts = word.split("@");
		String[] path = parts[0].split("/");
		int nth = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
		Dialog dialog = dialog();
		List<View> found = new ArrayList<>();
		found.add(dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView());
		int id = 0;
		for (String name : path) {
			id = app.getResources().getIdentifier(name, "id", app.getPackageName());
			View within = found.isEmpty() ? null : found.get(0);
			found.clear();
			if (within != null) {
				find(within, id, found);
			}
		}
		if (id == 0 || found.size() < nth) {
			System.out.println("(no view '" + word + "' " + (dialog != null ? "in the dialog" : "on the screen") + ")");
		} else if (!found.get(nth - 1).isShown()) {
			System.out.println("(" + word + " is hidden: the tap does nothing)");
		} else if (!found.get(nth - 1).isEnabled()) {
			System.out.println("(" + word + " is disabled: the tap does nothing)");
		} else {
			found.get(nth - 1).performClick();
		}
	}

	private static void find(View view, int id, List<View> found) {
		if (view.getId() == id) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), id, found);
			}
		}
	}

	/** The texts in the view, in order; a toast's view is never attached, so it counts as shown. */
	private static String texts(View view, boolean all) {
		StringBuilder out = new StringBuilder();
		if ((all || view.isShown()) && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i), all));
			}
		}
		return out.toString();
	}

	private void show(String word) throws Exception {
		step++;
		System.out.println("== " + step + ": " + word + " ==");
		if (stack.isEmpty()) {
			System.out.println("The app has closed.");
			return;
		}
		View screen = top().getWindow().getDecorView();
		System.out.println("screen: " + top().getClass().getSimpleName());
		System.out.println("texts:" + texts(screen, false));
		Dialog dialog = dialog();
		System.out.println("dialog:" + (dialog == null ? " (none)" : texts(dialog.getWindow().getDecorView(), false)));
		Toast toast = ShadowToast.getLatestToast();
		System.out.println("last toast:" + (toast == null ? " (none)" : toast.getView() != null ? texts(toast.getView(), true).replaceFirst("^ \\|", "") : " " + ShadowToast.getTextOfLatestToast()));
		Bitmap picture = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		screen.draw(canvas);
		if (dialog != null) {
			View window = dialog.getWindow().getDecorView();
			canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		File file = new File(screens, String.format("%02d-%s.png", step, word.replaceAll("[^A-Za-z0-9_@]", "_")));
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + file.getPath());
	}
}
