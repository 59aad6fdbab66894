package com.lorrerix.escsol30

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.appcompat.app.AppCompatActivity

/**
 * Base activity for the app screens, with preference file helpers, sounds and vibration. Each
 * helper reopens the named file and keeps it in lrPreferences.
 */
@Suppress("NAME_SHADOWING", "DEPRECATION", "UNUSED_VARIABLE")
open class LR_Functions : AppCompatActivity(){
    private val ListOfMusics = arrayOf( R.raw.button_presed, // 0 0
                                        R.raw.device_start_music, //1 1
                                        R.raw.ca_unsuccessful_sound, //2 2
                                        R.raw.ca_confirmation_sound, //3 3
                                        R.raw.warning_for_inputs, // 4 4
                                        R.raw.baler_voice, // 5 5
                                        R.raw.refresh_audio, //6 6
                                        R.raw.open_app_audio) // 7 7

    //in this areas you can change  for new database files and parameter names
    val LwsaDatabaseFile : String = "LwsaDatabaseFile"

    /**
     * The names below are keys inside LwsaDatabaseFile. Renaming one leaves values already saved
     * under the old key unread.
     */
    val BleDeviceMacAddressParameter : String = "BleDeviceMacAddressParameter"
    val BleDeviceNameParameter : String = "BleDeviceNameParameter"

    val BuzzerCommandParameter : String = "BuzzerCommandParameter"
    val MotorCommandParameter : String = "MotorCommandParameter"
    val SevenSegmentCommandParameter : String = "SevenSegmentCommandParameter"
    val ScreenCommandParameter : String = "ScreenCommandParameter"
    val LedCommandParameter : String = "LedCommandParameter"
    val TouchCommandParameter : String = "TouchCommandParameter"
    val RelayCommandParameter : String = "RelayCommandParameter"
    val UltrasonicCommandParameter : String = "UltrasonicCommandParameter"
    val ClockCommandParameter : String = "ClockCommandParameter"
    val LdrCommandParameter : String = "LdrCommandParameter"
    val ButtonCommandParameter : String = "ButtonCommandParameter"
    val JoysticCommandParameter : String = "JoysticCommandParameter"
    val GyroscopeCommandParameter : String = "GyroscopeCommandParameter"
    val TempAndHumCommandParameter : String = "TempAndHumCommandParameter"
    val IrCommandParameter : String = "IrCommandParameter"
    val GameCommandParameter : String = "GameCommandParameter"

    val ForwardBtnParameter : String = "ForwardBtnParameter"
    val BackBtnParameter : String = "BackBtnParameter"
    val RightBtnParameter : String = "RightBtnParameter"
    val LeftBtnParameter : String = "LeftBtnParameter"
    val StopBtnParameter : String = "StopBtnParameter"
    val Btn1Parameter : String = "Btn1Parameter"
    val Btn2Parameter : String = "Btn2Parameter"
    val Btn3Parameter : String = "Btn3Parameter"

    var LanguageParameter : String = "LanguageParameter"
    val Turkish : String = "Turkish"
    val English : String = "English"
    /**
     * The language falls back to English.
     */
    val Default : String = English

    lateinit var lrPreferences: SharedPreferences

    fun LR_GetStringParameterValue(ValuesFile: String,Parameter: String): String {// Function takes  two parameters to get the parameter value that corresponds to the parameter
        // A missing key gives an empty string, never null.
        lrPreferences = getSharedPreferences(ValuesFile, MODE_PRIVATE)
        return lrPreferences.getString(Parameter,"").toString()
    }
    fun LR_GetFloatParameterValue(ValuesFile: String,Parameter: String): Float {// Function takes  two parameters to get the parameter value that corresponds to the parameter
        lrPreferences = getSharedPreferences(ValuesFile, MODE_PRIVATE)
        // A missing key gives 0f. Reading a key that was saved with another type throws
        // ClassCastException.
        return lrPreferences.getFloat(Parameter,0f)
    }
    fun LR_SaveIntParameterValue(ValuesFile: String,Parameter: String,ValueForSave : Int ){// Function saves the parameter to file and corresponding value *the tree parameters are*
        lrPreferences = getSharedPreferences(ValuesFile, MODE_PRIVATE) // shared pref file
        val editTheFile = lrPreferences.edit() //for edit the ValuesFile
        // apply() writes to disk in the background, but the next read sees the new value at once.
        editTheFile.putInt(Parameter,ValueForSave).apply()
    }
    fun LR_GetIntParameterValue(ValuesFile: String,Parameter: String): Int {// Function takes  two parameters to get the parameter value that corresponds to the parameter
        lrPreferences = getSharedPreferences(ValuesFile, MODE_PRIVATE)
        return lrPreferences.getInt(Parameter,0)
    }

    fun LR_SaveStringParameterValue(ValuesFile: String,Parameter: String,ValueForSave : String){// Function saves the parameter to file and corresponding value *the tree parameters are*
        lrPreferences = getSharedPreferences(ValuesFile, MODE_PRIVATE) // shared pref file
        val f_EditTheFile = lrPreferences.edit() //for edit the ValuesFile
        f_EditTheFile.putString(Parameter,ValueForSave).apply()
    }
    fun LR_SaveFloatParameterValue(ValuesFile: String,Parameter: String,ValueForSave : Float){// Function saves the parameter to file and corresponding value *the tree parameters are*
        lrPreferences = getSharedPreferences(ValuesFile, MODE_PRIVATE) // shared pref file
        val f_EditTheFile = lrPreferences.edit() //for edit the ValuesFile
        f_EditTheFile.putFloat(Parameter,ValueForSave).apply()
    }
    fun LR_SaveLongParameterValue(ValuesFile: String,Parameter: String,ValueForSave : Long){// Function saves the parameter to file and corresponding value *the tree parameters are*
        lrPreferences = getSharedPreferences(ValuesFile, MODE_PRIVATE) // shared pref file
        val f_EditTheFile = lrPreferences.edit() //for edit the ValuesFile
        f_EditTheFile.putLong(Parameter,ValueForSave).apply()
    }
    fun LR_GetLongParameterValue(ValuesFile: String,Parameter: String): Long {// Function takes  two parameters to get the parameter value that corresponds to the parameter
        lrPreferences = getSharedPreferences(ValuesFile, MODE_PRIVATE)
        return lrPreferences.getLong(Parameter,0)
    }
    /**
     * SharedPreferences has no double type, so the value is kept as its 64-bit raw pattern in a
     * long. For example, 1.0 is stored as 4607182418800017408.
     */
    fun LR_GetDoubleParameterValue(ValuesFile: String, Parameter: String): Double { //****we add the all methods of doubles by this method because double never aim the shared prep
        lrPreferences = getSharedPreferences(ValuesFile, MODE_PRIVATE)
        // The default bits decode to 0.0. Only values saved by LR_SaveDoubleParameterValue decode
        // correctly, because a plain long saved on this key would be read as bits.
        return Double.fromBits(
            lrPreferences.getLong(Parameter, 0.0.toBits())
        )
    }
    fun LR_SaveDoubleParameterValue(ValuesFile: String, Parameter: String,valueToSave : Double) { //****we add the all methods of doubles by this method because double never aim the shared prep
        lrPreferences = getSharedPreferences(ValuesFile, MODE_PRIVATE)
        val editDoubleFile = lrPreferences.edit()
        // toRawBits keeps the exact bit pattern, including NaN payloads, so the read gives back
        // the same double.
        editDoubleFile.putLong(Parameter, valueToSave.toRawBits())
        editDoubleFile.apply()
    }
    fun LrPlayAudio(AudioFileNumber : Int){ // audio
        // AudioFileNumber indexes ListOfMusics and is valid from 0 to 7. An index outside that
        // range throws here, before the try.
        val msPlayer: MediaPlayer = MediaPlayer.create(this, ListOfMusics[AudioFileNumber])
        // Each player is released when its sound ends, or at once if it cannot start.
        msPlayer.setOnCompletionListener { it.release() }
        try {
            msPlayer.start()
        }catch (e : Exception){
            e.printStackTrace()
            msPlayer.release()
        }
    }
    fun VibrateTheDeviceWnis(vibrateTimeMilliSeconds : Long) {// Vibration
        val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // From API 26 the duration goes through VibrationEffect, and DEFAULT_AMPLITUDE lets the
        // device choose the strength.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(
                VibrationEffect.createOneShot(
                    vibrateTimeMilliSeconds,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )//milliseconds
        } else {
            //deprecated in API 26
            v.vibrate(vibrateTimeMilliSeconds)//milliseconds
        }
    }
    fun LR_GetCommand(prmtr : String): String{
        // Reads from LwsaDatabaseFile, so a command that was never saved gives "".
        return LR_GetStringParameterValue(LwsaDatabaseFile,prmtr)
    }
}
