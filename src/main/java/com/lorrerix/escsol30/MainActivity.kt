/*
 * Shows a splash screen that plays the start sound and saves "InputOk" under "inputedParameter".
 * After 3000 ms it opens ValveControlActivity and closes itself. The timer is kept in a field so
 * onDestroy can cancel it.
 */
package com.lorrerix.escsol30

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer

import com.lorrerix.escsol30.databinding.ActivityMainBinding

class MainActivity : LR_Functions() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var delayIntent: CountDownTimer
    //---------------------------------- on create-------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // Index 1 in ListOfMusics is R.raw.device_start_music.
        LrPlayAudio(1)
        LR_SaveStringParameterValue(LwsaDatabaseFile,"inputedParameter","InputOk")
        // Only onFinish does work; the 1000 ms ticks are ignored.
        delayIntent = object : CountDownTimer(3000,1000){
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                intent = Intent(applicationContext, ValveControlActivity::class.java)
                startActivity(intent)
                // Finishing means Back from the next screen does not return here.
                finish()
            }
        }
        delayIntent.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the splash before the 3000 ms pass does not open the next screen.
        delayIntent.cancel()
    }
}
