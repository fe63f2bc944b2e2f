package org.prinenia;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int a_launcher_background = 0x7f050000;

    public static final int black = 0x7f050022;

    public static final int grey = 0x7f05005e;

    public static final int purple_200 = 0x7f05023d;

    public static final int purple_500 = 0x7f05023e;

    public static final int purple_700 = 0x7f05023f;

    public static final int teal_200 = 0x7f05024d;

    public static final int teal_700 = 0x7f05024e;

    public static final int white = 0x7f050254;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 0x7f060052;

    public static final int activity_vertical_margin = 0x7f060053;
  }

  public static final class drawable {
    private drawable() {}

    public static final int a_launcher_foreground = 0x7f070007;

    public static final int prinenia = 0x7f070057;

    public static final int arrow_drop_down = 0x7f070058;

    public static final int baseline_content_36 = 0x7f07005b;

    public static final int baseline_logout_36 = 0x7f07005c;

    public static final int baseline_person_36 = 0x7f07005d;

    public static final int baseline_publish_36 = 0x7f07005e;

    public static final int baseline_settings_36 = 0x7f07005f;

    public static final int bg_border = 0x7f070060;

    public static final int bottom_line = 0x7f070061;

    public static final int home_tab = 0x7f07006f;

    public static final int ic_launcher_background = 0x7f070072;

    public static final int ic_launcher_foreground = 0x7f070073;

    public static final int spinner_bg = 0x7f0700a4;
  }

  public static final class id {
    private id() {}

    public static final int avatarImage = 0x7f080058;

    public static final int console = 0x7f080081;

    public static final int consoleDrawerLayout = 0x7f080082;

    public static final int consoleFragmentLayout = 0x7f080083;

    public static final int consoleNavigationView = 0x7f080084;

    public static final int consolePostList = 0x7f080085;

    public static final int email_layout = 0x7f0800b6;

    public static final int email_update_layout = 0x7f0800b7;

    public static final int featuredImage = 0x7f0800c0;

    public static final int fragmentPostContent = 0x7f0800ca;

    public static final int fragmentPostTitle = 0x7f0800cb;

    public static final int fragmentQrCode = 0x7f0800cc;

    public static final int frontDrawerLayout = 0x7f0800ce;

    public static final int frontLocales = 0x7f0800cf;

    public static final int frontNavigationView = 0x7f0800d0;

    public static final int frontPostListViewPagerLayout = 0x7f0800d1;

    public static final int frontSetting = 0x7f0800d2;

    public static final int frontSettingApply = 0x7f0800d3;

    public static final int frontZones = 0x7f0800d4;

    public static final int fullName = 0x7f0800d6;

    public static final int fullNameUpdate = 0x7f0800d7;

    public static final int home = 0x7f0800e3;

    public static final int imageButton = 0x7f0800ed;

    public static final int localeName = 0x7f080102;

    public static final int locales = 0x7f080103;

    public static final int locales_update = 0x7f080104;

    public static final int loginMessage = 0x7f080105;

    public static final int login_button = 0x7f080106;

    public static final int mobile_navigation = 0x7f080121;

    public static final int name_layout = 0x7f080141;

    public static final int name_update_layout = 0x7f080142;

    public static final int navigation_dashboard = 0x7f08014b;

    public static final int navigation_home = 0x7f08014d;

    public static final int navigation_notifications = 0x7f08014e;

    public static final int plainPassword = 0x7f08016c;

    public static final int plainPasswordLayout = 0x7f08016d;

    public static final int post = 0x7f08016f;

    public static final int postButton = 0x7f080170;

    public static final int postContent = 0x7f080171;

    public static final int postDesp = 0x7f080172;

    public static final int postDespWithImage = 0x7f080173;

    public static final int postImagesLayout = 0x7f080174;

    public static final int postList = 0x7f080176;

    public static final int postListTabLayout = 0x7f080177;

    public static final int postListViewPager = 0x7f080178;

    public static final int postPublishMessage = 0x7f080179;

    public static final int postThemes = 0x7f08017a;

    public static final int postTitle = 0x7f08017b;

    public static final int postTitleThemeLayout = 0x7f08017c;

    public static final int publish = 0x7f08017f;

    public static final int publishAPost = 0x7f080180;

    public static final int publishedPostList = 0x7f080181;

    public static final int qrCodeViewGroup = 0x7f080182;

    public static final int registerButton = 0x7f080186;

    public static final int registerLinkButton = 0x7f080187;

    public static final int registerMessage = 0x7f080188;

    public static final int spinners_layout = 0x7f0801bb;

    public static final int spinners_update_layout = 0x7f0801bc;

    public static final int tabBottom = 0x7f0801d2;

    public static final int userEmail = 0x7f08020a;

    public static final int userEmailUpdate = 0x7f08020b;

    public static final int userInfo = 0x7f08020c;

    public static final int userLogout = 0x7f08020d;

    public static final int userName = 0x7f08020e;

    public static final int userNameLayout = 0x7f08020f;

    public static final int userNameUpdate = 0x7f080210;

    public static final int userSetting = 0x7f080211;

    public static final int userUpdateButton = 0x7f080212;

    public static final int userUpdateMessage = 0x7f080213;

    public static final int zoneName = 0x7f080226;

    public static final int zones = 0x7f080227;

    public static final int zones_update = 0x7f080228;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_console = 0x7f0b001c;

    public static final int activity_main = 0x7f0b001d;

    public static final int activity_post_publish = 0x7f0b001e;

    public static final int activity_user_login = 0x7f0b001f;

    public static final int activity_user_register = 0x7f0b0020;

    public static final int bottom_navigation = 0x7f0b0021;

    public static final int console_drawer_header = 0x7f0b0022;

    public static final int fragment_console_empty_post = 0x7f0b0033;

    public static final int fragment_console_post_list = 0x7f0b0034;

    public static final int fragment_console_user_setting = 0x7f0b0035;

    public static final int fragment_front_empty_post = 0x7f0b0036;

    public static final int fragment_front_post_list_view_pager = 0x7f0b0037;

    public static final int fragment_post_list = 0x7f0b0038;

    public static final int fragment_post_view = 0x7f0b0039;

    public static final int front_drawer_header = 0x7f0b003a;

    public static final int post = 0x7f0b006f;
  }

  public static final class menu {
    private menu() {}

    public static final int console_drawer_navigation_menu = 0x7f0c0000;

    public static final int front_setting = 0x7f0c0001;

    public static final int tab_menu = 0x7f0c0002;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int a_launcher = 0x7f0d0000;

    public static final int a_launcher_round = 0x7f0d0001;

    public static final int ic_launcher = 0x7f0d0002;

    public static final int ic_launcher_round = 0x7f0d0003;
  }

  public static final class navigation {
    private navigation() {}

    public static final int mobile_navigation = 0x7f0e0000;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f10001c;

    public static final int apply = 0x7f10001e;

    public static final int chooseImage = 0x7f100025;

    public static final int console = 0x7f100027;

    public static final int download_page_qrcode = 0x7f100028;

    public static final int email = 0x7f100029;

    public static final int front_empty_post_hint = 0x7f10002e;

    public static final int full_name = 0x7f10002f;

    public static final int hello_blank_fragment = 0x7f100030;

    public static final int home = 0x7f100032;

    public static final int language = 0x7f100035;

    public static final int login = 0x7f100036;

    public static final int logout = 0x7f100037;

    public static final int password = 0x7f10008b;

    public static final int post_content_hint = 0x7f100091;

    public static final int post_content_unempty_message = 0x7f100092;

    public static final int post_title = 0x7f100093;

    public static final int post_title_unempty_message = 0x7f100094;

    public static final int publish = 0x7f100095;

    public static final int publish_a_post = 0x7f100096;

    public static final int publish_post_hint = 0x7f100097;

    public static final int published_posts = 0x7f100098;

    public static final int qrcode_download_success = 0x7f100099;

    public static final int register = 0x7f10009a;

    public static final int register_hint = 0x7f10009b;

    public static final int register_new_user = 0x7f10009c;

    public static final int setting = 0x7f10009e;

    public static final int submit = 0x7f1000a0;

    public static final int title_activity_user_login = 0x7f1000a1;

    public static final int title_activity_user_register = 0x7f1000a2;

    public static final int title_dashboard = 0x7f1000a3;

    public static final int title_home = 0x7f1000a4;

    public static final int title_notifications = 0x7f1000a5;

    public static final int update = 0x7f1000a6;

    public static final int update_success = 0x7f1000a7;

    public static final int user_name = 0x7f1000a8;

    public static final int user_setting = 0x7f1000a9;

    public static final int zone = 0x7f1000aa;
  }

  public static final class style {
    private style() {}

    public static final int Theme_Prinenia = 0x7f1101d8;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f130000;

    public static final int data_extraction_rules = 0x7f130001;

    public static final int network_security = 0x7f130002;
  }
}
