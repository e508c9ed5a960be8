package com.example.mode;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;

    public static int white = 0x7f0503b1;
  }

  public static final class drawable {
    private drawable() {}

    public static int circle_bg = 0x7f070081;

    public static int circle_shape = 0x7f070082;

    public static int dot_shape = 0x7f070088;

    public static int ic_launcher_background = 0x7f070095;

    public static int ic_launcher_foreground = 0x7f070096;

    public static int ic_moon = 0x7f07009a;

    public static int ic_sun = 0x7f0700a1;

    public static int image_background = 0x7f0700a2;

    public static int toast_bg = 0x7f0700ed;
  }

  public static final class id {
    private id() {}

    public static int appLogo = 0x7f080052;

    public static int btnClear = 0x7f08006a;

    public static int btnExit = 0x7f08006b;

    public static int btnSave = 0x7f08006c;

    public static int btnShow = 0x7f08006d;

    public static int createdBy = 0x7f080091;

    public static int darkModeLayout = 0x7f080096;

    public static int etName = 0x7f0800c3;

    public static int loadingText = 0x7f080103;

    public static int mainLayout = 0x7f080105;

    public static int modeImage = 0x7f080122;

    public static int modeSwitch = 0x7f080123;

    public static int modeText = 0x7f080124;

    public static int progressBar = 0x7f08017e;

    public static int splashLayout = 0x7f0801b5;

    public static int tilName = 0x7f0801ec;

    public static int toastIcon = 0x7f0801f1;

    public static int toastText = 0x7f0801f2;

    public static int tvResult = 0x7f080203;

    public static int tvWelcome = 0x7f080204;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 0x7f0b001c;

    public static int activity_splash = 0x7f0b001d;

    public static int custom_toast = 0x7f0b001f;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int image = 0x7f0d0000;

    public static int image_foreground = 0x7f0d0001;

    public static int image_round = 0x7f0d0002;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0f001c;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_Mode = 0x7f100077;

    public static int CircularImage = 0x7f100126;

    public static int Theme_Mode = 0x7f1002ba;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f120000;

    public static int data_extraction_rules = 0x7f120001;
  }
}
