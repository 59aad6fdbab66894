/*
 * Exercises the base activity LR_Functions under Robolectric: its typed preference helpers,
 * LR_GetCommand, LrPlayAudio and VibrateTheDeviceWnis. setUp first installs the shared
 * media-player hooks from ValveControlActivityTest so that each player the activity creates is
 * recorded. It then builds a fully started activity, and each test calls that activity's methods
 * directly.
 */
package com.lorrerix.escsol30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 8 to 10: the base activity's preference helpers, sounds and vibration. */
@RunWith(RobolectricTestRunner.class)
public class LrFunctionsTest {
  private LR_Functions functions;

  @Before
  public void setUp() {
    // Clears the shared players list and installs the hooks before the activity exists.
    ValveControlActivityTest.playSounds();
    functions = Robolectric.buildActivity(LR_Functions.class).setup().get();
  }

  @Test
  public void preferenceHelpersSaveAndReadEachTypeAndDefaultMissingKeys() {
    functions.LR_SaveStringParameterValue("TestFile", "s", "text");
    functions.LR_SaveIntParameterValue("TestFile", "i", -7);
    functions.LR_SaveFloatParameterValue("TestFile", "f", 2.5f);
    // 1L << 40 is 1099511627776, beyond int range, so the long helper must keep all 64 bits.
    functions.LR_SaveLongParameterValue("TestFile", "l", 1L << 40);
    // 0.1 is compared with zero tolerance, so the double helper must return exactly the value it
    // stored, which a round trip through float would not.
    functions.LR_SaveDoubleParameterValue("TestFile", "d", 0.1);
    assertEquals("text", functions.LR_GetStringParameterValue("TestFile", "s"));
    assertEquals(-7, functions.LR_GetIntParameterValue("TestFile", "i"));
    assertEquals(2.5f, functions.LR_GetFloatParameterValue("TestFile", "f"), 0f);
    assertEquals(1L << 40, functions.LR_GetLongParameterValue("TestFile", "l"));
    assertEquals(0.1, functions.LR_GetDoubleParameterValue("TestFile", "d"), 0.0);

    // Keys that were never saved come back as the empty string or as zero of each type.
    assertEquals("", functions.LR_GetStringParameterValue("TestFile", "missing"));
    assertEquals(0, functions.LR_GetIntParameterValue("TestFile", "missing"));
    assertEquals(0f, functions.LR_GetFloatParameterValue("TestFile", "missing"), 0f);
    assertEquals(0L, functions.LR_GetLongParameterValue("TestFile", "missing"));
    assertEquals(0.0, functions.LR_GetDoubleParameterValue("TestFile", "missing"), 0.0);
  }

  @Test
  public void getCommandReadsWhatWasSavedInTheDatabaseFile() {
    // The relay command goes into the database file and the LED command only into TestFile.
    // LR_GetCommand therefore must read the database file: it finds the relay command and returns
    // empty for the LED one.
    functions.LR_SaveStringParameterValue(functions.getLwsaDatabaseFile(),
        functions.getRelayCommandParameter(), "RelayOn");
    functions.LR_SaveStringParameterValue("TestFile", functions.getLedCommandParameter(), "LedOn");
    assertEquals("RelayOn", functions.LR_GetCommand(functions.getRelayCommandParameter()));
    assertEquals("", functions.LR_GetCommand(functions.getLedCommandParameter()));
  }

  @Test
  public void playAudioStartsTheSoundOfEachIndexAndReleasesItsPlayerWhenDone() {
    // The array's order is the index-to-sound mapping expected of LrPlayAudio: calling it with
    // index i must create the i-th recorded player with that sound.
    int[] sounds = {R.raw.button_presed, R.raw.device_start_music, R.raw.ca_unsuccessful_sound,
        R.raw.ca_confirmation_sound, R.raw.warning_for_inputs, R.raw.baler_voice,
        R.raw.refresh_audio, R.raw.open_app_audio};
    for (int i = 0; i < sounds.length; i++) {
      functions.LrPlayAudio(i);
      ShadowMediaPlayer player = ValveControlActivityTest.players.get(i);
      assertEquals(sounds[i], player.getSourceResId());
      assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }
    // Every player's media info has a 100 ms duration, so 100 ms of looper time lets each sound
    // complete; END shows its player was released afterwards.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    for (ShadowMediaPlayer player : ValveControlActivityTest.players) {
      assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
  }

  @Test
  public void vibrateTheDeviceVibratesForTheGivenTime() {
    functions.VibrateTheDeviceWnis(250);
    Vibrator vibrator = (Vibrator) functions.getSystemService(Context.VIBRATOR_SERVICE);
    assertTrue(shadowOf(vibrator).isVibrating());
    // The shadow vibrator records the requested duration, so 250 ms must be passed through
    // unchanged.
    assertEquals(250, shadowOf(vibrator).getMilliseconds());
  }
}
