// Stand-in for the ESP8266 board that ValveControlActivity drives (a device, not rebuilt here), served
// on this machine by okhttp's MockWebServer: HTTP on port 80 takes GET /?State=<command>, and the
// WebSocket on port 81 answers each command with the board's JSON. It records what it received.
package esp8266;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Esp8266Board implements AutoCloseable {
  /** Commands received over HTTP, in order. */
  public final List<String> httpCommands = new CopyOnWriteArrayList<>();
  /** Commands received over the WebSocket, in order. */
  public final List<String> socketCommands = new CopyOnWriteArrayList<>();

  private final MockWebServer http = new MockWebServer();
  private final MockWebServer socket = new MockWebServer();

  public Esp8266Board() throws IOException {
    http.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        httpCommands.add(request.getRequestUrl().queryParameter("State"));
        return new MockResponse().setBody("OK");
      }
    });
    socket.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
          @Override
          public void onMessage(WebSocket webSocket, String command) {
            socketCommands.add(command);
            webSocket.send(reply(command));
          }

          @Override
          public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, reason);
          }
        });
      }
    });
    InetAddress address = InetAddress.getByName(System.getProperty("esp8266.ip", "127.0.0.1"));
    http.start(address, 80);
    socket.start(address, 81);
  }

  private static String reply(String command) {
    String message = "";
    if (command.equals("LR_OPEN")) {
      message = "ValveOpened";
    } else if (command.equals("LR_CLOSE")) {
      message = "ValveClosed";
    }
    return "{\"lr_ClientConnectionMsg\":\"Yes\",\"lr_ClientMsg\":\"" + message + "\"}";
  }

  @Override
  public void close() throws IOException {
    http.shutdown();
    socket.shutdown();
  }
}
