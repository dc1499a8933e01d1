/*
 * Drives the app's screens and floating icon under Robolectric and checks views, started intents,
 * window parameters and timing. Helpers at the top launch MainActivity, create FloatService from
 * the intent MainActivity started, and send touch events to the icon. The tests then read fields
 * those classes expose. Delays run on the paused main looper and are advanced with idleFor, while
 * the fade and back-press tests let real time pass with a sleep before idling. Each
 * nextStartedActivity call takes one entry from the application's queue of started activities.
 */
package com.daltalin.badscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class BadScreenAppTest {

	private static MainActivity launchMain() {
		// setup() runs create, start and resume, so views, the ad request and the service start
		// exist before any assertion.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idleFor(long millis) {
		// Moves the paused looper's clock forward, so tasks posted with a delay of up to millis
		// run without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static Intent nextStartedActivity() {
		// Returns null when no further activity was started, which the tests use to prove that
		// nothing opened.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Creates FloatService from the intent that MainActivity sent, as the system does. */
	private static FloatService startFloatService() {
		// Each call launches a new MainActivity for its serviceIntent; create() runs onCreate,
		// which the tests below show adds the icon.
		return Robolectric.buildService(FloatService.class, launchMain().serviceIntent).create().get();
	}

	private static void touch(FloatService service, int action, float x, float y) {
		// Down time, event time and meta state are zero; x and y are passed as the raw
		// coordinates.
		service.floatView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static boolean iconShown(FloatService service) {
		// The shadow's view list holds only the views currently added to this window manager.
		ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
		return windows.getViews().contains(service.floatView);
	}

	@Test
	public void mainScreenShowsItsViewsStartsTheServiceAndRequestsTheInterstitial() {
		MainActivity main = launchMain();

		assertEquals(main.getString(R.string.text_hint), main.hintText.getText().toString());
		assertEquals(Color.RED, main.hintText.getCurrentTextColor());
		assertTrue(main.closeCheckBox.isChecked());
		assertTrue(((ViewGroup) main.findViewById(R.id.adsRelative)).getChildAt(0) instanceof AdView);
		assertTrue(shadowOf(main.getApplication()).getAllStartedServices().contains(main.serviceIntent));
		assertTrue(main.interstitialAd.isLoading());
	}

	@Test
	public void startShowsAToastAndOpensTheBrokenScreenOnceThreeSecondsAfterTheLastTap() {
		MainActivity main = launchMain();

		main.okButton.performClick();
		assertEquals(main.getString(R.string.toast), ShadowToast.getTextOfLatestToast());
		idleFor(2999);
		assertNull(nextStartedActivity());
		main.okButton.performClick();
		idleFor(3000);

		assertEquals(BadScreenActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		// The first tap's timer would have fired 1 ms after the 2999 ms mark, inside the second
		// 3000 ms wait, so a single opened activity shows that the second tap restarted the timer.
		assertNull(nextStartedActivity());
	}

	@Test
	public void checkboxStopsAndRestartsTheFloatService() {
		MainActivity main = launchMain();
		// Clears the start that happened during launch, so the later check sees only the restart.
		shadowOf(main.getApplication()).clearStartedServices();

		main.closeCheckBox.performClick();
		assertEquals(main.serviceIntent, shadowOf(main.getApplication()).getNextStoppedService());
		main.closeCheckBox.performClick();
		assertEquals(main.serviceIntent, shadowOf(main.getApplication()).getNextStartedService());
	}

	@Test
	public void floatingIconSitsAtTheLeftEdgeHalfWayDownUntilTheServiceIsDestroyed() {
		FloatService service = startFloatService();

		assertTrue(iconShown(service));
		assertEquals(0, service.layoutParams.x);
		// Integer half of the display height, for example 1 for a height of 3.
		assertEquals(service.windowManager.getDefaultDisplay().getHeight() / 2, service.layoutParams.y);
		assertEquals(120, service.floatView.getImageAlpha());
		service.onDestroy();
		assertFalse(iconShown(service));
	}

	@Test
	public void dragMovesTheIconSnapsItToTheNearerSideAndFadesItBack() throws Exception {
		FloatService service = startFloatService();
		int width = service.windowManager.getDefaultDisplay().getWidth();
		int y = service.layoutParams.y;

		touch(service, MotionEvent.ACTION_DOWN, 10, 200);
		assertEquals(250, service.floatView.getImageAlpha());
		touch(service, MotionEvent.ACTION_MOVE, 60, 230);
		// Down at (10,200) then move to (60,230) shifts the icon by 50 from x 0 and by 30 in y.
		assertEquals(50, service.layoutParams.x);
		assertEquals(y + 30, service.layoutParams.y);
		// Releasing one pixel past the middle snaps to x = width, while releasing exactly at
		// width/2 in the next drag snaps to 0.
		touch(service, MotionEvent.ACTION_UP, width / 2 + 1, 230);
		assertEquals(width, service.layoutParams.x);

		touch(service, MotionEvent.ACTION_DOWN, width - 10, 200);
		touch(service, MotionEvent.ACTION_UP, width / 2, 200);
		assertEquals(0, service.layoutParams.x);
		// Neither drag moved the icon by only a few pixels, so neither counts as a tap.
		assertNull(nextStartedActivity());

		// Sleeps in real time before idling so that the fade back to alpha 120 has come due.
		Thread.sleep(2700);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(120, service.floatView.getImageAlpha());
	}

	@Test
	public void aNewTouchCancelsThePendingFade() throws Exception {
		FloatService service = startFloatService();

		touch(service, MotionEvent.ACTION_DOWN, 10, 200);
		touch(service, MotionEvent.ACTION_UP, 100, 200);
		// The touch comes before the fade is due, so the alpha must stay at 250.
		touch(service, MotionEvent.ACTION_DOWN, 100, 200);
		Thread.sleep(2700);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(250, service.floatView.getImageAlpha());
	}

	@Test
	public void tapOnTheIconOpensTheBrokenScreenInANewTask() {
		FloatService service = startFloatService();

		touch(service, MotionEvent.ACTION_DOWN, 10, 200);
		// A move of 2 px in x and y between down and up still counts as a tap.
		touch(service, MotionEvent.ACTION_UP, 12, 202);

		Intent opened = nextStartedActivity();
		assertEquals(BadScreenActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void brokenScreenIsFullScreenWithABadScreenImageAndTheBreakSound() {
		BadScreenActivity bad = Robolectric.buildActivity(BadScreenActivity.class).setup().get();

		int image = shadowOf(bad.screenImage.getBackground()).getCreatedFromResId();
		assertTrue(bad.getResources().getResourceEntryName(image).matches("bad_screen_([1-9]|1[0-2])"));
		assertFalse(shadowOf(bad.soundPool).wasResourcePlayed(R.raw.break_sound1));
		// The sound plays only after the load completes and the listener is notified.
		shadowOf(bad.soundPool).notifyResourceLoaded(R.raw.break_sound1, true);
		assertTrue(shadowOf(bad.soundPool).wasResourcePlayed(R.raw.break_sound1));
		assertTrue((bad.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void backClosesTheBrokenScreenOnlyOnASecondPressWithinTwoSeconds() throws Exception {
		BadScreenActivity bad = Robolectric.buildActivity(BadScreenActivity.class).setup().get();

		bad.onBackPressed();
		assertFalse(bad.isFinishing());
		// After 2100 ms the first press has expired, so the next press counts as a first press
		// again.
		Thread.sleep(2100);
		bad.onBackPressed();
		assertFalse(bad.isFinishing());
		bad.onBackPressed();
		assertTrue(bad.isFinishing());
	}
}
