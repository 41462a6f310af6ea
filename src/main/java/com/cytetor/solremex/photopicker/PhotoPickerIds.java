/*
 * Collects integer id constants for the photo picker as public static final int fields, so other
 * code can refer to PhotoPickerIds.<name> instead of a resource class directly. The fields fall
 * into two groups: a long block of numeric literals written directly in this class, and a shorter
 * block that copies each value from the app's R.id field of the same name. The class has no
 * methods and no other state, so reading a field does nothing beyond initializing the class.
 */
package com.cytetor.solremex.photopicker;

import com.cytetor.solremex.R;

/**
 * Declared final with no constructor of its own, so it cannot be subclassed; Java still supplies a
 * default constructor, but every member is static, so no instance is needed to read an id.
 */
public final class PhotoPickerIds {
  /**
   * Each literal in this alphabetically ordered block is a constant expression, so javac copies
   * the number into every class that reads the field at compile time, and a changed value here
   * only reaches those readers once they are recompiled. These numbers are fixed in this file and
   * do not follow anything the resource build produces; action0, for example, stays 2131493266.
   */
  public final static int action0 = 2131493266;
  public final static int action_bar = 2131492955;
  public final static int action_bar_activity_content = 2131492865;
  public final static int action_bar_container = 2131492954;
  public final static int action_bar_root = 2131492950;
  public final static int action_bar_spinner = 2131492866;
  public final static int action_bar_subtitle = 2131492924;
  public final static int action_bar_title = 2131492923;
  public final static int action_context_bar = 2131492956;
  public final static int action_divider = 2131493270;
  public final static int action_menu_divider = 2131492867;
  public final static int action_menu_presenter = 2131492868;
  public final static int action_mode_bar = 2131492952;
  public final static int action_mode_bar_stub = 2131492951;
  public final static int action_mode_close_button = 2131492925;
  public final static int activity_chooser_view_content = 2131492926;
  public final static int alertTitle = 2131492938;
  public final static int always = 2131492916;
  public final static int beginning = 2131492914;
  public final static int bottom = 2131492894;
  public final static int buttonPanel = 2131492933;
  public final static int cancel_action = 2131493267;
  public final static int center = 2131492895;
  public final static int center_horizontal = 2131492896;
  public final static int center_vertical = 2131492897;
  public final static int checkbox = 2131492947;
  public final static int chronometer = 2131493272;
  public final static int clip_horizontal = 2131492909;
  public final static int clip_vertical = 2131492910;
  public final static int collapseActionView = 2131492917;
  public final static int contentPanel = 2131492939;
  public final static int custom = 2131492945;
  public final static int customPanel = 2131492944;
  public final static int decor_content_parent = 2131492953;
  public final static int default_activity_button = 2131492929;
  public final static int disableHome = 2131492879;
  public final static int edit_query = 2131492957;
  public final static int end = 2131492898;
  public final static int end_padder = 2131493277;
  public final static int enterAlways = 2131492886;
  public final static int enterAlwaysCollapsed = 2131492887;
  public final static int exitUntilCollapsed = 2131492888;
  public final static int expand_activities_button = 2131492927;
  public final static int expanded_menu = 2131492946;
  public final static int fill = 2131492911;
  public final static int fill_horizontal = 2131492912;
  public final static int fill_vertical = 2131492899;
  public final static int fixed = 2131492921;
  public final static int home = 2131492869;
  public final static int homeAsUp = 2131492880;
  public final static int icon = 2131492931;
  public final static int ifRoom = 2131492918;
  public final static int info = 2131493276;
  public final static int left = 2131492900;
  public final static int line1 = 2131493271;
  public final static int line3 = 2131493274;
  public final static int listMode = 2131492876;
  public final static int list_item = 2131492930;
  public final static int media_actions = 2131493269;
  public final static int middle = 2131492915;
  public final static int mini = 2131492913;
  public final static int multiply = 2131492904;
  public final static int never = 2131492919;
  public final static int none = 2131492881;
  public final static int normal = 2131492877;
  public final static int parallax = 2131492892;
  public final static int parentPanel = 2131492935;
  public final static int pin = 2131492893;
  public final static int progress_circular = 2131492871;
  public final static int progress_horizontal = 2131492872;
  public final static int radio = 2131492949;
  public final static int right = 2131492901;
  public final static int screen = 2131492905;
  public final static int scroll = 2131492889;
  public final static int scrollView = 2131492941;
  public final static int scrollable = 2131492922;
  public final static int search_badge = 2131492959;
  public final static int search_bar = 2131492958;
  public final static int search_button = 2131492960;
  public final static int search_close_btn = 2131492965;
  public final static int search_edit_frame = 2131492961;
  public final static int search_go_btn = 2131492967;
  public final static int search_mag_icon = 2131492962;
  public final static int search_plate = 2131492963;
  public final static int search_src_text = 2131492964;
  public final static int search_voice_btn = 2131492968;
  public final static int select_dialog_listview = 2131492969;
  public final static int shortcut = 2131492948;
  public final static int showCustom = 2131492882;
  public final static int showHome = 2131492883;
  public final static int showTitle = 2131492884;
  public final static int snackbar_action = 2131493158;
  public final static int snackbar_text = 2131493157;
  public final static int split_action_bar = 2131492873;
  public final static int src_atop = 2131492906;
  public final static int src_in = 2131492907;
  public final static int src_over = 2131492908;
  public final static int start = 2131492902;
  public final static int status_bar_latest_event_content = 2131493268;
  public final static int submit_area = 2131492966;
  public final static int tabMode = 2131492878;
  public final static int text = 2131493275;
  public final static int text2 = 2131493273;
  public final static int textSpacerNoButtons = 2131492942;
  public final static int time = 2131493130;
  public final static int title = 2131492932;
  public final static int title_template = 2131492937;
  public final static int top = 2131492903;
  public final static int topPanel = 2131492936;
  public final static int up = 2131492874;
  public final static int useLogo = 2131492885;
  public final static int view_offset_helper = 2131492875;
  public final static int withText = 2131492920;
  public final static int wrap_content = 2131492891;

  /**
   * From here on each value is read from R.id under an identical name, so PhotoPickerIds.btnAlbum
   * always equals R.id.btnAlbum. If R declares these ids as constant expressions, they are folded
   * at compile time like the literals above; otherwise they are assigned when PhotoPickerIds is
   * first initialized. Renaming an id in R stops this class compiling until the right-hand side is
   * updated.
   */
  public final static int btnAlbum = R.id.btnAlbum;
  public final static int btnPreview = R.id.btnPreview;

  public final static int photo_picker_footer = R.id.photo_picker_footer;

  public final static int pickerToolbar = R.id.pickerToolbar;

  /**
   * As with the lines above, a missing or renamed R.id entry for any of these nine names is a
   * compile error in this class, not a runtime failure.
   */
  public final static int checkmark = R.id.checkmark;
  public final static int cover = R.id.cover;
  public final static int grid = R.id.grid;
  public final static int image  = R.id.image;
  public final static int indicator = R.id.indicator;
  public final static int iv_pager = R.id.iv_pager;
  public final static int mask = R.id.mask;
  public final static int name = R.id.name;
  public final static int size = R.id.size;


  public final static int vp_photos = R.id.vp_photos;

  /**
   * These two share the action_ prefix with the literal entries at the top of the class, but their
   * values come from R.id, so unlike action0 or action_bar they track R rather than a number
   * written here.
   */
  public final static int action_discard = R.id.action_discard;
  public final static int action_picker_done = R.id.action_picker_done;
}
