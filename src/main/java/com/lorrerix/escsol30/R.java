package com.lorrerix.escsol30;

public final class R {
  private R() {}

  public static final class color {
    public static final int ButtonSelectedColor = 2131034112;
    public static final int CA_MainPageColor = 2131034113;
    public static final int CA_MenuColor = 2131034114;
    public static final int CA_edittextColor = 2131034115;
    public static final int black = 2131034149;
    public static final int dark_blue = 2131034175;
    public static final int gradient_end = 2131034222;
    public static final int gradient_start = 2131034223;
    public static final int gray = 2131034224;
    public static final int gray_dark = 2131034225;
    public static final int gray_light = 2131034226;
    public static final int green = 2131034227;
    public static final int light_blue = 2131034230;
    public static final int orange = 2131034856;
    public static final int purple_200 = 2131034865;
    public static final int purple_500 = 2131034866;
    public static final int purple_700 = 2131034867;
    public static final int red = 2131034868;
    public static final int teal_200 = 2131034881;
    public static final int teal_700 = 2131034882;
    public static final int water_blue = 2131034885;
    public static final int white = 2131034886;

    private color() {}
  }

  public static final class drawable {
    public static final int consumption_item_background = 2131165332;

    public static final int edit_text_background = 2131165338;

    public static final int esc_background = 2131165339;

    public static final int ic_analytics = 2131165342;

    public static final int ic_current_usage = 2131165352;

    public static final int ic_launcher_background = 2131165354;

    public static final int ic_timer = 2131165363;

    public static final int ic_total_usage = 2131165364;

    public static final int ic_water_drop = 2131165365;

    public static final int ic_water_off = 2131165366;

    public static final int ic_water_on = 2131165367;

    public static final int shape = 2131165439;

    public static final int water = 2131165443;

    public static final int water_gradient_background = 2131165444;

    public static final int wifi_off = 2131165445;

    public static final int wifi_on = 2131165446;

    private drawable() {}
  }

  public static final class id {
    public static final int TvLorreRix = 2131230734;

    public static final int btnResetTotal = 2131230821;

    public static final int btnStartTimer = 2131230822;

    public static final int btnTurnOffWater = 2131230823;

    public static final int btnTurnOnWater = 2131230824;

    public static final int etTimerMinutes = 2131230906;

    public static final int ivConnectionIcon = 2131230957;

    public static final int ivWaterStatus = 2131230958;

    public static final int tvCountdown = 2131231205;

    public static final int tvCurrentUsage = 2131231206;

    public static final int tvLabel = 2131231207;

    public static final int tvTotalUsage = 2131231208;

    public static final int tvWaterStatus = 2131231209;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main = 2131427356;

    public static final int activity_valve_control = 2131427357;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131558400;

    public static final int ic_launcher_foreground = 2131558401;

    public static final int ic_launcher_round = 2131558402;

    private mipmap() {}
  }

  public static final class raw {
    public static final int baler_voice = 2131689472;

    public static final int button_presed = 2131689473;

    public static final int ca_confirmation_sound = 2131689474;

    public static final int ca_unsuccessful_sound = 2131689475;

    public static final int device_start_music = 2131689476;

    public static final int open_app_audio = 2131689477;

    public static final int refresh_audio = 2131689478;

    public static final int warning_for_inputs = 2131689479;

    private raw() {}
  }

  public static final class style {
    public static final int AppTheme = 2131820553;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 2131951616;

    public static final int data_extraction_rules = 2131951617;

    public static final int network_security_config = 2131951618;

    private xml() {}
  }
}
