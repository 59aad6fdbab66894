/*
 * Drives ValveControlActivity through its views under Robolectric, while an Esp8266Board on ports
 * 80 and 81 records the commands it gets over HTTP and WebSocket. Two shared helpers also serve
 * the other test classes: playSounds records each media player created, and waitFor alternates
 * looper idling with real sleeps so that network replies can arrive. Tests use idleFor, which
 * advances the main looper's clock, for timers and usage counting, and waitFor for anything that
 * crosses the network. The total is stored in the WaterSaverPrefs preferences, which tests seed
 * before start and read back afterwards.
 */
package com.lorrerix.escsol30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import esp8266.Esp8266Board;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 7: the valve screen, driven through its views, with the board's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ValveControlActivityTest {
  /**
   * Static so the other test classes can read it; playSounds clears it, so each test sees only its
   * own players, in creation order.
   */
  static final List<ShadowMediaPlayer> players = new ArrayList<>();

  /** Lets Robolectric's media player play the app's sounds, and keeps each player created. */
  static void playSounds() {
    players.clear();
    // Gives every source a 100 ms duration and no preparation delay, so players can start and then
    // complete.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
  }

  /** Runs the main looper's posts until the condition holds, while the network works. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // At most 500 rounds with a 10 ms sleep each, about five seconds, before failing.
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      // The real sleep lets network threads make progress between idles.
      Thread.sleep(10);
    }
    throw new AssertionError("timed out");
  }

  private SharedPreferences prefs;
  private Esp8266Board board;
  private ActivityController<ValveControlActivity> screen;

  @Before
  public void setUp() throws Exception {
    playSounds();
    prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("WaterSaverPrefs", Context.MODE_PRIVATE);
  }

  @After
  public void tearDown() throws Exception {
    // Skips a screen that a test already destroyed itself.
    if (screen != null && !screen.get().isDestroyed()) {
      screen.pause().stop().destroy();
    }
    // Closing the board frees ports 80 and 81 so that the next test can bind them.
    if (board != null) {
      board.close();
    }
  }

  private ValveControlActivity start() throws Exception {
    // Keeps one board per test, so a second start in the same test reuses its ports and its
    // recorded commands.
    if (board == null) {
      board = new Esp8266Board();
    }
    screen = Robolectric.buildActivity(ValveControlActivity.class).setup();
    // Returns only after the screen's first probe has reached the board over the WebSocket.
    waitFor(() -> board.socketCommands.contains("LR_AreYouThere"));
    return screen.get();
  }

  private String text(int id) {
    return ((TextView) screen.get().findViewById(id)).getText().toString();
  }

  private void click(int id) {
    screen.get().findViewById(id).performClick();
  }

  private int icon(int id) {
    // Identifies the shown drawable by the resource id it was created from.
    return shadowOf(((ImageView) screen.get().findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  private void openWater() throws Exception {
    click(R.id.btnTurnOnWater);
    // The open status appears only after the board's reply arrives over the network, so it is
    // awaited and not read at once.
    waitFor(() -> text(R.id.tvWaterStatus).equals("AÇIK"));
  }

  private static void idleFor(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  private static double litres(String shown) {
    // Strips the unit, so "12.5 L" becomes 12.5.
    return Double.parseDouble(shown.replace(" L", ""));
  }

  @Test
  public void startsClosedShowsTheSavedTotalAndFindsTheBoard() throws Exception {
    prefs.edit().putFloat("total_usage", 12.5f).commit();
    ValveControlActivity activity = start();
    // The first player created is the screen's opening sound.
    assertEquals(R.raw.open_app_audio, players.get(0).getSourceResId());
    assertEquals("KAPALI", text(R.id.tvWaterStatus));
    assertEquals(R.drawable.ic_water_off, icon(R.id.ivWaterStatus));
    assertTrue(activity.findViewById(R.id.btnTurnOnWater).isEnabled());
    assertFalse(activity.findViewById(R.id.btnTurnOffWater).isEnabled());
    assertEquals(12.5, litres(text(R.id.tvTotalUsage)), 1e-9);
    waitFor(() -> icon(R.id.ivConnectionIcon) == R.drawable.wifi_on);
    waitFor(() -> board.httpCommands.contains("LR_AreYouThere"));
  }

  @Test
  public void aMessageThatIsNotTheBoardsJsonShowsAnError() throws Exception {
    // A WebSocket server on port 81 answers every message with plain text that is not JSON; port
    // 80 is left unserved.
    try (MockWebServer socket = new MockWebServer()) {
      socket.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
          webSocket.send("hello");
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
          webSocket.close(code, reason);
        }
      }));
      socket.start(81);
      screen = Robolectric.buildActivity(ValveControlActivity.class).setup();
      waitFor(() -> ShadowToast.showedToast("Error parsing sensor data"));
      assertEquals(R.drawable.wifi_off, icon(R.id.ivConnectionIcon));
      screen.pause().stop().destroy();
    }
  }

  @Test
  public void aCommandThatDoesNotReachTheBoardShowsAWarning() throws Exception {
    // No board is started, so the first probe fails with a warning toast; clicking open then shows
    // a second toast with the same text.
    screen = Robolectric.buildActivity(ValveControlActivity.class).setup();
    String warning = "Cihaza ulaşılamadı! Vana durumu değişmemiş olabilir.";
    waitFor(() -> warning.equals(ShadowToast.getTextOfLatestToast()));
    click(R.id.btnTurnOnWater);
    waitFor(() -> ShadowToast.shownToastCount() == 2);
    assertEquals(warning, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void openingTheValveCountsTheWaterUsed() throws Exception {
    start();
    openWater();
    assertTrue(board.socketCommands.contains("LR_OPEN"));
    waitFor(() -> board.httpCommands.contains("LR_OPEN"));
    assertEquals(R.drawable.ic_water_on, icon(R.id.ivWaterStatus));
    assertFalse(screen.get().findViewById(R.id.btnTurnOnWater).isEnabled());
    idleFor(60);
    // Sixty seconds of looper time give about 8 L, roughly 8 L per minute; the 0.2 tolerance
    // absorbs where the timer ticks fall.
    assertEquals(8.0, litres(text(R.id.tvCurrentUsage)), 0.2);
  }

  @Test
  public void closingTheValveAddsTheSessionToTheTotal() throws Exception {
    prefs.edit().putFloat("total_usage", 10f).commit();
    start();
    openWater();
    idleFor(30);
    click(R.id.btnTurnOffWater);
    assertEquals("KAPALI", text(R.id.tvWaterStatus));
    assertEquals("Su kapatıldı! Su tasarrufu sağlandı! 🌱", ShadowToast.getTextOfLatestToast());
    // 10 L saved plus 30 s at about 8 L per minute (4 L) gives 14 L, both on screen and in the
    // preferences.
    assertEquals(14.0, litres(text(R.id.tvTotalUsage)), 0.2);
    assertEquals(14.0, prefs.getFloat("total_usage", 0f), 0.2);
    waitFor(() -> board.socketCommands.contains("LR_CLOSE") && board.httpCommands.contains("LR_CLOSE"));
  }

  @Test
  public void timerRejectsBadMinutesAndAClosedValve() throws Exception {
    start();
    EditText minutes = screen.get().findViewById(R.id.etTimerMinutes);
    // An empty field and zero minutes are both rejected with the same toast.
    for (String bad : new String[] {"", "0"}) {
      minutes.setText(bad);
      click(R.id.btnStartTimer);
      assertEquals("Lütfen geçerli bir dakika değeri girin!", ShadowToast.getTextOfLatestToast());
    }
    minutes.setText("1");
    click(R.id.btnStartTimer);
    assertEquals("Önce suyu açmalısınız!", ShadowToast.getTextOfLatestToast());
    assertEquals("Başlat", text(R.id.btnStartTimer));
  }

  @Test
  public void timerCountsDownStopsOnASecondPressAndClosesTheWaterAtZero() throws Exception {
    start();
    openWater();
    EditText minutes = screen.get().findViewById(R.id.etTimerMinutes);
    TextView countdown = screen.get().findViewById(R.id.tvCountdown);
    Context context = screen.get();
    minutes.setText("2");
    click(R.id.btnStartTimer);
    // idleFor(0) runs the posts already due, so the countdown's first tick is drawn.
    idleFor(0);
    assertEquals("Durdur", text(R.id.btnStartTimer));
    assertEquals("02:00", countdown.getText().toString());
    assertEquals(ContextCompat.getColor(context, R.color.green), countdown.getCurrentTextColor());
    click(R.id.btnStartTimer);
    assertEquals("Başlat", text(R.id.btnStartTimer));
    // 150 s is past the two-minute timer, so a stopped timer must not close the valve.
    idleFor(150);
    assertEquals("AÇIK", text(R.id.tvWaterStatus));

    minutes.setText("1");
    click(R.id.btnStartTimer);
    idleFor(0);
    // With one minute, the countdown starts orange, not the green shown for two minutes.
    assertEquals(ContextCompat.getColor(context, R.color.orange), countdown.getCurrentTextColor());
    idleFor(35);
    // 60 s minus 35 s leaves 00:25, by which point the colour has turned red; another 30 s reaches
    // 00:00, which closes the valve.
    assertEquals("00:25", countdown.getText().toString());
    assertEquals(ContextCompat.getColor(context, R.color.red), countdown.getCurrentTextColor());
    idleFor(30);
    assertEquals("00:00", countdown.getText().toString());
    assertEquals("KAPALI", text(R.id.tvWaterStatus));
    assertEquals("Başlat", text(R.id.btnStartTimer));
    waitFor(() -> board.socketCommands.contains("LR_CLOSE") && board.httpCommands.contains("LR_CLOSE"));
  }

  @Test
  public void resetSetsTheTotalToZeroAndSavesIt() throws Exception {
    prefs.edit().putFloat("total_usage", 5f).commit();
    start();
    click(R.id.btnResetTotal);
    assertEquals("0 L", text(R.id.tvTotalUsage));
    assertEquals(0f, prefs.getFloat("total_usage", -1f), 0f);
  }

  @Test
  public void theTotalIsKeptAcrossScreensAndAnOpenSessionIsSavedOnDestroy() throws Exception {
    prefs.edit().putFloat("total_usage", 10f).commit();
    start();
    openWater();
    idleFor(30);
    screen.pause();
    // Pausing does not save the open session, so the total stays at 10.
    assertEquals(10f, prefs.getFloat("total_usage", 0f), 0f);
    screen.stop().destroy();
    // Destroying with the valve open adds the session: 10 plus about 4 gives 14.
    assertEquals(14.0, prefs.getFloat("total_usage", 0f), 0.2);
    String shown = text(R.id.tvCurrentUsage);
    // After destroy, the shown usage no longer changes, so counting stopped with the screen.
    idleFor(60);
    assertEquals(shown, text(R.id.tvCurrentUsage));
    // A new screen on the same board reads the saved 14 L back.
    start();
    assertEquals(14.0, litres(text(R.id.tvTotalUsage)), 0.2);
  }
}
