/*
 * Drives a network-controlled water valve and tracks estimated water use. Button taps send open
 * and close commands to the device over both HTTP and a WebSocket, but the screen only marks the
 * water as on when the device's WebSocket reply reports the valve opened. While the water is on, a
 * one-second timer estimates litres from elapsed time at a fixed flow rate, and closing adds that
 * session to a running total kept in SharedPreferences. An optional countdown, which can only
 * start while the water is on, closes the valve when it runs out. Network callbacks arrive off the
 * main thread and post all UI changes through runOnUiThread.
 */
package com.lorrerix.escsol30

import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.lorrerix.escsol30.databinding.ActivityValveControlBinding

import java.io.IOException
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.json.JSONObject

class ValveControlActivity : LR_Functions() {
    // ESP8266 Network Config
    private val ESP8266_IP = System.getProperty("esp8266.ip", "192.168.4.1")
    private val HTTP_BASE_URL = "http://${ESP8266_IP}"
    /**
     * The WebSocket uses port 81, while HTTP commands go to the default port.
     */
    private val WS_URL = "ws://${ESP8266_IP}:81"
    private val openValveCommand = "LR_OPEN"
    private val closeValveCommand = "LR_CLOSE"
    private val pokeCommand = "LR_AreYouThere"
    /**
     * Not sent to the device; it is compared with the lr_ClientConnectionMsg field of incoming
     * JSON to decide whether the device is connected.
     */
    private val receivedCommand = "Yes"
    private val openValveCommandResponse = "ValveOpened"
    private val closeValveCommandResponse = "ValveClosed"

    /**
     * Assigned in setupNetworkClients, which onCreate runs before its first sendCommand; using
     * either client earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var httpClient: OkHttpClient
    private lateinit var webSocket: WebSocket


    // ViewBinding nesnesi
    private lateinit var binding: ActivityValveControlBinding

    // Variables
    internal var isTimerRunning = false
    /**
     * Only turnOnWater sets this to true, and that runs only after the device replies that the
     * valve opened.
     */
    private var isWaterOn = false

    // SharedPreferences
    private lateinit var sharedPref: SharedPreferences

    // Timer
    private var countDownTimer: CountDownTimer? = null
    private var usageTimer: CountDownTimer? = null
    /**
     * Zero means no session has started yet, so calculateCurrentUsage leaves the usage untouched.
     */
    private var currentSessionStartTime: Long = 0
    private var currentSessionUsage = 0.0
    /**
     * Persisted as a Float, so the stored total keeps less precision than this Double.
     */
    private var totalUsage = 0.0

    // Su akış hızı (litre/dakika)
    private val waterFlowRate = 8.0

    // Ondalık format
    private val decimalFormat = DecimalFormat("#.##")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityValveControlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        LrPlayAudio(7)
        turnOffWater()
        // Network clients
        setupNetworkClients()

        // SharedPreferences başlat
        sharedPref = getSharedPreferences("WaterSaverPrefs", MODE_PRIVATE)
        // Must run after sharedPref is assigned on the line above.
        loadSavedData()

        updateWaterStatusUI()
        updateUsageDisplay()

        // Event listeners
        setupButtonListeners()

        // The icon starts as disconnected and only switches to wifi_on when a reply with
        // lr_ClientConnectionMsg equal to "Yes" arrives.
        sendCommand(pokeCommand)
        binding.ivConnectionIcon.setImageResource(R.drawable.wifi_off)
    }



    private fun setupButtonListeners() {
        binding.btnTurnOnWater.setOnClickListener {
            LrPlayAudio(0)
            // Local state does not change here; the water is marked on only when the device's
            // "ValveOpened" reply arrives.
            sendCommand(openValveCommand)
        }

        binding.btnTurnOffWater.setOnClickListener {
            LrPlayAudio(0)
            sendCommand(closeValveCommand)
            // Unlike opening, closing updates local state at once, without waiting for a reply
            // from the device.
            turnOffWater()
        }

        binding.btnStartTimer.setOnClickListener {
            LrPlayAudio(0)
            if (!isTimerRunning) {
                startTimer()
            } else {
                stopTimer()
            }
        }

        binding.btnResetTotal.setOnClickListener {
            LrPlayAudio(0)
            resetTotalUsage()
        }
    }

    private fun turnOnWater() {
        if (!isWaterOn) {
            isWaterOn = true
            currentSessionStartTime = System.currentTimeMillis()
            currentSessionUsage = 0.0
            updateWaterStatusUI()
            showToast("Su açıldı! 💧")
            startUsageCalculation()
        }
    }

    internal fun turnOffWater() {
        if (isWaterOn) {
            isWaterOn = false
            // Son oturumu hesapla
            calculateCurrentUsage()
            // The session is added to the total once per close. For example, 2 minutes at 8 L/min
            // adds 16 L.
            totalUsage += currentSessionUsage
            updateWaterStatusUI()
            updateUsageDisplay()
            saveData()
            showToast("Su kapatıldı! Su tasarrufu sağlandı! 🌱")

            // When called from the countdown's onFinish, isTimerRunning is still true at this
            // point, so stopTimer also runs on that path.
            if (isTimerRunning) {
                stopTimer()
            }
        }
    }

    private fun startTimer() {
        // toIntOrNull gives null for empty, non-numeric or out-of-range text, and that case, like
        // zero or a negative value, falls to the error toast.
        val minutes = binding.etTimerMinutes.text.toString().toIntOrNull()
        if (minutes != null && minutes > 0) {
            if (!isWaterOn) {
                showToast("Önce suyu açmalısınız!")
                return
            }
            // For example, 5 minutes becomes 300000 ms, and the timer ticks once per second.
            val timeInMillis = minutes * 60 * 1000L
            countDownTimer = object : CountDownTimer(timeInMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // For example, 125000 ms left gives 2 minutes and 5 seconds, shown as "02:05".
                    val minutes = (millisUntilFinished / 1000) / 60
                    val seconds = (millisUntilFinished / 1000) % 60
                    binding.tvCountdown.text = String.format("%02d:%02d", minutes, seconds)
                    // Zaman azaldıkça renk değişsin
                    when {
                        // The text is green above 60 s, orange from just over 30 s up to 60 s, and
                        // red at 30 s or less.
                        millisUntilFinished > 60000 -> binding.tvCountdown.setTextColor(
                            ContextCompat.getColor(this@ValveControlActivity, R.color.green)
                        )
                        millisUntilFinished > 30000 -> binding.tvCountdown.setTextColor(
                            ContextCompat.getColor(this@ValveControlActivity, R.color.orange)
                        )
                        else -> binding.tvCountdown.setTextColor(
                            ContextCompat.getColor(this@ValveControlActivity, R.color.red)
                        )
                    }
                }

                override fun onFinish() {
                    binding.tvCountdown.text = "00:00"
                    binding.tvCountdown.setTextColor(
                        ContextCompat.getColor(this@ValveControlActivity, R.color.red)
                    )
                    sendCommand(closeValveCommand)
                    turnOffWater()
                    showToast("⏰ Süre doldu! Su otomatik olarak kapatıldı.")
                    isTimerRunning = false
                    binding.btnStartTimer.text = "Başlat"
                }
            }.start()
            isTimerRunning = true
            binding.btnStartTimer.text = "Durdur"
            showToast("Zamanlayıcı başlatıldı!")
        } else {
            showToast("Lütfen geçerli bir dakika değeri girin!")
        }
    }

    private fun stopTimer() {
        countDownTimer?.cancel()
        isTimerRunning = false
        binding.tvCountdown.text = "00:00"
        binding.tvCountdown.setTextColor(ContextCompat.getColor(this, R.color.orange))
        binding.btnStartTimer.text = "Başlat"
        showToast("Zamanlayıcı durduruldu!")
    }

    private fun startUsageCalculation() {
        // The Long.MAX_VALUE duration makes this tick until the first tick after the water is
        // closed, when it cancels itself, or until the screen is destroyed.
        usageTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isWaterOn) {
                    calculateCurrentUsage()
                    updateUsageDisplay()
                } else {
                    // The timer stops itself from inside a tick, so it lasts at most about one
                    // second after the water is turned off.
                    cancel()
                }
            }
            override fun onFinish() {}
        }.start()
    }

    private fun calculateCurrentUsage() {
        // When the water is off, the last computed session value is kept so turnOffWater and
        // onDestroy can add it to the total.
        if (isWaterOn && currentSessionStartTime > 0) {
            val currentTime = System.currentTimeMillis()
            // For example, 90 s of flow gives 1.5 minutes, which at 8 L/min is 12 L.
            val sessionDurationMinutes = (currentTime - currentSessionStartTime) / (1000.0 * 60.0)
            currentSessionUsage = waterFlowRate * sessionDurationMinutes
        }
    }

    private fun updateWaterStatusUI() {
        if (isWaterOn) {
            binding.tvWaterStatus.text = "AÇIK"
            binding.tvWaterStatus.setTextColor(ContextCompat.getColor(this, R.color.green))
            binding.ivWaterStatus.setImageResource(R.drawable.ic_water_on)
            binding.ivWaterStatus.setColorFilter(ContextCompat.getColor(this, R.color.green))
            binding.btnTurnOnWater.isEnabled = false
            binding.btnTurnOffWater.isEnabled = true
        } else {
            binding.tvWaterStatus.text = "KAPALI"
            binding.tvWaterStatus.setTextColor(ContextCompat.getColor(this, R.color.red))
            binding.ivWaterStatus.setImageResource(R.drawable.ic_water_off)
            binding.ivWaterStatus.setColorFilter(ContextCompat.getColor(this, R.color.gray))
            binding.btnTurnOnWater.isEnabled = true
            binding.btnTurnOffWater.isEnabled = false
        }
    }

    private fun updateUsageDisplay() {
        // "#.##" shows at most two decimals and drops trailing zeros, so 12.0 is shown as "12 L"
        // and 1.456 as "1.46 L".
        binding.tvCurrentUsage.text = "${decimalFormat.format(currentSessionUsage)} L"
        binding.tvTotalUsage.text = "${decimalFormat.format(totalUsage)} L"
    }

    private fun resetTotalUsage() {
        // Only the total is reset, so an open session is still added to it when the water is
        // closed.
        totalUsage = 0.0
        updateUsageDisplay()
        saveData()
        showToast("Toplam tüketim sıfırlandı!")
    }

    // Veri yükleme
    private fun loadSavedData() {
        // Returns 0 when no total has been saved yet.
        totalUsage = sharedPref.getFloat("total_usage", 0f).toDouble()
    }

    // Veri kaydetme
    private fun saveData() {
        with(sharedPref.edit()) {
            putFloat("total_usage", totalUsage.toFloat())
            // apply writes to disk in the background without blocking the UI thread.
            apply()
        }
    }

    internal fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    internal fun sendCommand(command: String) {
        val url = "$HTTP_BASE_URL?State=$command"
        val request = Request.Builder()
            .url(url)
            .build()

        // The call runs asynchronously. Its response is closed without being read, so that the
        // connection is released.
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.close()
            }

            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    showToast("Cihaza ulaşılamadı! Vana durumu değişmemiş olabilir.")
                }
            }
        })
        // The same command is also queued on the WebSocket. OkHttp's send returns false instead of
        // throwing when the socket is closed.
        webSocket.send(command)
    }
    private fun setupNetworkClients() {
        httpClient = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build()

        val request = Request.Builder()
            .url(WS_URL)
            .build()

        // The socket connects asynchronously, and its listener callbacks run on OkHttp's threads,
        // not the main thread.
        webSocket = httpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                runOnUiThread {
                    viewReceivedData(text)
                }
            }

            // Only a failure sets the icon back to disconnected, and a device reply can set it to
            // connected again.
            override fun onFailure(
                webSocket: WebSocket,
                t: Throwable,
                response: Response?
            ) {
                runOnUiThread {
                    binding.ivConnectionIcon.setImageResource(R.drawable.wifi_off)
                }
            }
        })
    }

    private fun viewReceivedData(jsonString: String) {
        try {
            // Both keys are required, and a missing key or malformed text throws a JSONException
            // that is caught below. Because the connection field is read first, the icon still
            // updates when lr_ClientMsg is missing.
            val jsonObject = JSONObject(jsonString)
            // Rcv Data Check
            val rcvConnectionStateMsg = jsonObject.getString("lr_ClientConnectionMsg")
            if(rcvConnectionStateMsg == receivedCommand)binding.ivConnectionIcon.setImageResource(R.drawable.wifi_on)
            if(rcvConnectionStateMsg != receivedCommand)binding.ivConnectionIcon.setImageResource(R.drawable.wifi_off)
            val rcvMsg = jsonObject.getString("lr_ClientMsg")
            if(rcvMsg == openValveCommandResponse)turnOnWater()
        } catch (e: Exception) {
            Toast.makeText(this, "Error parsing sensor data", Toast.LENGTH_SHORT).show()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // 1000 is the WebSocket normal-closure code.
        webSocket.close(1000,"Application Closed")
        countDownTimer?.cancel()
        usageTimer?.cancel()
        // Uygulama kapanırken açık oturumun tüketimini kaydet
        if (isWaterOn) {
            // This saves the open session's usage to the total, but no close command is sent, so
            // the valve on the device stays as it was.
            calculateCurrentUsage()
            totalUsage += currentSessionUsage
            saveData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the total is saved here, and an open session is not added to it.
        saveData()
    }
}
