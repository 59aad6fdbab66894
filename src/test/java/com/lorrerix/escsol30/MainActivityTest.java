/*
 * Follows the app's start-up under Robolectric with an Esp8266Board serving the board's HTTP and
 * WebSocket ports locally. The splash activity is checked at once for its text view, its start
 * sound and the saved InputOk command. Then the main looper is advanced so that its delayed step
 * finishes it and starts ValveControlActivity. The captured intent builds that screen, which must
 * show the connected icon once it reaches the board.
 */
package com.lorrerix.escsol30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import esp8266.Esp8266Board;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 1, and the app's start: the splash opens the valve screen, which finds the board. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void splashPlaysItsSoundSavesInputOkAndOpensTheValveScreen() throws Exception {
    ValveControlActivityTest.playSounds();
    // try-with-resources shuts both local servers down even when an assertion fails, freeing ports
    // 80 and 81.
    try (Esp8266Board board = new Esp8266Board()) {
      MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
      assertNotNull(splash.findViewById(R.id.TvLorreRix));
      assertEquals(R.raw.device_start_music, ValveControlActivityTest.players.get(0).getSourceResId());
      assertEquals("InputOk", splash.LR_GetCommand("inputedParameter"));
      assertFalse(splash.isFinishing());

      // Three seconds of looper time cover the splash's delayed step; before that, the activity is
      // not finishing.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
      assertTrue(splash.isFinishing());
      Intent next = shadowOf(splash).getNextStartedActivity();
      assertEquals(ValveControlActivity.class.getName(), next.getComponent().getClassName());

      ActivityController<ValveControlActivity> valve =
          Robolectric.buildActivity(ValveControlActivity.class, next).setup();
      ImageView icon = valve.get().findViewById(R.id.ivConnectionIcon);
      // Uses waitFor and not idleFor, because the connection runs on network threads whose results
      // are posted back to the main looper.
      ValveControlActivityTest.waitFor(
          () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.wifi_on);
      valve.destroy();
    }
  }
}
