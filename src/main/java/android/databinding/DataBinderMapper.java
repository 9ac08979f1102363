/*
 * Maps Android layout resource ids and layout tag strings to the app's data-binding classes for
 * the data binding library. getDataBinder takes a view already inflated from a known layout id and
 * passes it, with the optional DataBindingComponent, to that layout's binding class through its
 * static bind method. getLayoutId turns a tag string such as "layout/activity_main_0" back into
 * that id, and convertBrIdToString turns a numeric binding-variable id into its name through a
 * nested lookup array. The class holds no instance state, so the methods can be called in any
 * order and on any instance. Every id getLayoutId can return has a matching case in getDataBinder.
 */
package android.databinding;

import android.view.View;

import com.taltemex.freecam.databinding.ActivityAboutSoftBinding;
import com.taltemex.freecam.databinding.ActivityAddLastBinding;
import com.taltemex.freecam.databinding.ActivityAirLinkBinding;
import com.taltemex.freecam.databinding.ActivityAvatarBinding;
import com.taltemex.freecam.databinding.ActivityChangePwdBinding;
import com.taltemex.freecam.databinding.ActivityCommonProblemBinding;
import com.taltemex.freecam.databinding.ActivityDetetionBinding;
import com.taltemex.freecam.databinding.ActivityDevInitBinding;
import com.taltemex.freecam.databinding.ActivityDevLightSetBinding;
import com.taltemex.freecam.databinding.ActivityDevMsgBinding;
import com.taltemex.freecam.databinding.ActivityDevNetSetBinding;
import com.taltemex.freecam.databinding.ActivityDevSdManageBinding;
import com.taltemex.freecam.databinding.ActivityDevTimeSetBinding;
import com.taltemex.freecam.databinding.ActivityDevaliasBinding;
import com.taltemex.freecam.databinding.ActivityDeviceSetBinding;
import com.taltemex.freecam.databinding.ActivityDeviceTimeBinding;
import com.taltemex.freecam.databinding.ActivityDeviceTimeZoneBinding;
import com.taltemex.freecam.databinding.ActivityFeedbackBinding;
import com.taltemex.freecam.databinding.ActivityFirmwaveUpdateBinding;
import com.taltemex.freecam.databinding.ActivityFloodlightSetBinding;
import com.taltemex.freecam.databinding.ActivityForgotPwdBinding;
import com.taltemex.freecam.databinding.ActivityHelpCenterBinding;
import com.taltemex.freecam.databinding.ActivityInitBinding;
import com.taltemex.freecam.databinding.ActivityLoadAddBinding;
import com.taltemex.freecam.databinding.ActivityLoginBinding;
import com.taltemex.freecam.databinding.ActivityMainBinding;
import com.taltemex.freecam.databinding.ActivityMoreHelpBinding;
import com.taltemex.freecam.databinding.ActivityMsgRecordPlayBinding;
import com.taltemex.freecam.databinding.ActivityNewHelpCenterBinding;
import com.taltemex.freecam.databinding.ActivityNewRecordListBinding;
import com.taltemex.freecam.databinding.ActivityPermissionBinding;
import com.taltemex.freecam.databinding.ActivityPersonalCenterBinding;
import com.taltemex.freecam.databinding.ActivityPirSetBinding;
import com.taltemex.freecam.databinding.ActivityPlayVideoBinding;
import com.taltemex.freecam.databinding.ActivityPrivacyPolicyBinding;
import com.taltemex.freecam.databinding.ActivityProductMessageBinding;
import com.taltemex.freecam.databinding.ActivityPublicNumBinding;
import com.taltemex.freecam.databinding.ActivityQrCodeBinding;
import com.taltemex.freecam.databinding.ActivityRecordListBinding;
import com.taltemex.freecam.databinding.ActivityRepeatPlanSelectBinding;
import com.taltemex.freecam.databinding.ActivitySafeSetBinding;
import com.taltemex.freecam.databinding.ActivitySdManageBinding;
import com.taltemex.freecam.databinding.ActivitySdPlanBinding;
import com.taltemex.freecam.databinding.ActivitySdcardBinding;
import com.taltemex.freecam.databinding.ActivitySdrecordListBinding;
import com.taltemex.freecam.databinding.ActivitySdshowrecordListBinding;
import com.taltemex.freecam.databinding.ActivitySearchDevBinding;
import com.taltemex.freecam.databinding.ActivitySelectCountryBinding;
import com.taltemex.freecam.databinding.ActivitySelectWeekBinding;
import com.taltemex.freecam.databinding.ActivitySetnicknameBinding;
import com.taltemex.freecam.databinding.ActivityShareBinding;
import com.taltemex.freecam.databinding.ActivityShareDevSetBinding;
import com.taltemex.freecam.databinding.ActivityShowLocalFolderBinding;
import com.taltemex.freecam.databinding.ActivityShowWebPageBinding;
import com.taltemex.freecam.databinding.ActivitySysMsgBinding;
import com.taltemex.freecam.databinding.ActivityTempPlayVideoBinding;
import com.taltemex.freecam.databinding.ActivityTempSafeSetBinding;
import com.taltemex.freecam.databinding.ActivityUserAgreementBinding;
import com.taltemex.freecam.databinding.ActivityViewPagerBinding;
import com.taltemex.freecam.databinding.ActivityWifiPwdBinding;
import com.taltemex.freecam.databinding.ActivityWifiSignalBinding;
import com.taltemex.freecam.databinding.DialogShowDetectionLevelBinding;
import com.taltemex.freecam.databinding.FooterLoadMoreBinding;
import com.taltemex.freecam.databinding.ItemVelravikDevBinding;
import com.taltemex.freecam.databinding.ItemRecordBinding;
import com.taltemex.freecam.databinding.ItemSearchDevBinding;
import com.taltemex.freecam.databinding.ItemShareListBinding;
import com.taltemex.freecam.databinding.ItemSystemMessageRecyclerviewBinding;
import com.taltemex.freecam.databinding.ItemWarningMessageRecyclerviewBinding;

/**
 * Package-private, so only code in android.databinding reaches it; each method works from its
 * arguments, the R.layout constants and the static key array, which keeps the three lookups
 * independent of one another.
 */
class DataBinderMapper {
  /**
   * A compile-time constant with value 16; because it is static final and set from a literal, Java
   * inlines it into any class in the package that reads it, so a change here needs those readers
   * recompiled too.
   */
  final static int TARGET_MIN_SDK = 16;

  /**
   * No fields are set here, so a fresh instance and a reused one behave identically.
   */
  public DataBinderMapper() {
  }

  /**
   * Returns the binding for a single-root layout: layoutId picks a case, and that case passes the
   * view and bindingComponent unchanged to that layout's binding class. The mapper does not
   * inspect the view, so the caller must pass a view inflated from the layout named by layoutId.
   * For example, R.layout.activity_login selects ActivityLoginBinding.bind(view, bindingComponent)
   * and returns its result, while an id with no case, such as 0, reaches the final return null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels in a Java switch must be distinct compile-time constants, so every R.layout
    // field used here has to be a constant int and no two layouts may share an id, or the class
    // will not compile. The order of the cases has no effect on which one runs.
    switch(layoutId) {
      // A layout added with bindings needs a case here and a tag entry in getLayoutId; with only
      // the tag entry, getLayoutId would find an id that this method answers with null.
      case com.taltemex.freecam.R.layout.activity_about_soft: {
        return ActivityAboutSoftBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_add_last: {
        return ActivityAddLastBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_air_link: {
        return ActivityAirLinkBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_avatar: {
        return ActivityAvatarBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_change_pwd: {
        return ActivityChangePwdBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_common_problem: {
        return ActivityCommonProblemBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_detetion: {
        return ActivityDetetionBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_dev_init: {
        return ActivityDevInitBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_dev_light_set: {
        return ActivityDevLightSetBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_dev_msg: {
        return ActivityDevMsgBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_dev_net_set: {
        return ActivityDevNetSetBinding.bind(view, bindingComponent);
      }
      // activity_dev_sd_manage and activity_sd_manage further down are separate layouts with
      // separate binding classes; editing one case does not affect the other.
      case com.taltemex.freecam.R.layout.activity_dev_sd_manage: {
        return ActivityDevSdManageBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_dev_time_set: {
        return ActivityDevTimeSetBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_devalias: {
        return ActivityDevaliasBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_device_set: {
        return ActivityDeviceSetBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_device_time: {
        return ActivityDeviceTimeBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_device_time_zone: {
        return ActivityDeviceTimeZoneBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_feedback: {
        return ActivityFeedbackBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_firmwave_update: {
        return ActivityFirmwaveUpdateBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_floodlight_set: {
        return ActivityFloodlightSetBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_forgot_pwd: {
        return ActivityForgotPwdBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_help_center: {
        return ActivityHelpCenterBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_init: {
        return ActivityInitBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_load_add: {
        return ActivityLoadAddBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_login: {
        return ActivityLoginBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_main: {
        // This is the binding that the tag "layout/activity_main_0" leads to once getLayoutId has
        // turned it into R.layout.activity_main.
        return ActivityMainBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_more_help: {
        return ActivityMoreHelpBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_msg_record_play: {
        return ActivityMsgRecordPlayBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_new_help_center: {
        return ActivityNewHelpCenterBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_new_record_list: {
        return ActivityNewRecordListBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_permission: {
        return ActivityPermissionBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_personal_center: {
        return ActivityPersonalCenterBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_pir_set: {
        return ActivityPirSetBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_play_video: {
        return ActivityPlayVideoBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_privacy_policy: {
        return ActivityPrivacyPolicyBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_product_message: {
        return ActivityProductMessageBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_public_num: {
        return ActivityPublicNumBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_qr_code: {
        return ActivityQrCodeBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_record_list: {
        return ActivityRecordListBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_repeat_plan_select: {
        return ActivityRepeatPlanSelectBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_safe_set: {
        return ActivitySafeSetBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_sd_manage: {
        return ActivitySdManageBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_sd_plan: {
        return ActivitySdPlanBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_sdcard: {
        return ActivitySdcardBinding.bind(view, bindingComponent);
      }
      // activity_sdrecord_list and activity_sdshowrecord_list in the next case each bind through
      // their own class; only the id decides which one is used.
      case com.taltemex.freecam.R.layout.activity_sdrecord_list: {
        return ActivitySdrecordListBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_sdshowrecord_list: {
        return ActivitySdshowrecordListBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_search_dev: {
        return ActivitySearchDevBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_select_country: {
        return ActivitySelectCountryBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_select_week: {
        return ActivitySelectWeekBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_setnickname: {
        return ActivitySetnicknameBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_share: {
        return ActivityShareBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_share_dev_set: {
        return ActivityShareDevSetBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_show_local_folder: {
        return ActivityShowLocalFolderBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_show_web_page: {
        return ActivityShowWebPageBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_sys_msg: {
        return ActivitySysMsgBinding.bind(view, bindingComponent);
      }
      // The temp_ layouts here and at activity_temp_safe_set have their own bindings, separate
      // from those of activity_play_video and activity_safe_set.
      case com.taltemex.freecam.R.layout.activity_temp_play_video: {
        return ActivityTempPlayVideoBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_temp_safe_set: {
        return ActivityTempSafeSetBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_user_agreement: {
        return ActivityUserAgreementBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_view_pager: {
        return ActivityViewPagerBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_wifi_pwd: {
        return ActivityWifiPwdBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.activity_wifi_signal: {
        return ActivityWifiSignalBinding.bind(view, bindingComponent);
      }
      // Dialog, footer and list-item layouts go through the same bind call as the activity
      // layouts; the mapper makes no distinction by the kind of screen a layout backs.
      case com.taltemex.freecam.R.layout.dialog_show_detection_level: {
        return DialogShowDetectionLevelBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.footer_load_more: {
        return FooterLoadMoreBinding.bind(view, bindingComponent);
      }
      // Like every case, this one returns at once, so no case falls through into the next.
      case com.taltemex.freecam.R.layout.item_velravik_dev: {
        return ItemVelravikDevBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.item_record: {
        return ItemRecordBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.item_search_dev: {
        return ItemSearchDevBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.item_share_list: {
        return ItemShareListBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.item_system_message_recyclerview: {
        return ItemSystemMessageRecyclerviewBinding.bind(view, bindingComponent);
      }
      case com.taltemex.freecam.R.layout.item_warning_message_recyclerview: {
        return ItemWarningMessageRecyclerviewBinding.bind(view, bindingComponent);
      }
    }
    // Reached only when layoutId matches none of the 69 cases; callers get null rather than an
    // exception and must check for it before using the binding.
    return null;
  }

  /**
   * Variant for layouts bound from several root views at once; it ignores all three arguments and
   * returns null for every layoutId, including ids that the single-view method above binds.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  // Maps a layout tag such as "layout/activity_main_0" to its layout id; 0 when unknown.
  int getLayoutId(String tag) {
    // Checked first because calling hashCode on a null tag would throw NullPointerException; null
    // is treated the same as an unknown tag and yields 0.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is defined by the Java specification as a fixed polynomial over the
    // characters in int arithmetic, so each case constant below stays valid on every JVM and can
    // be written out in advance. A new tag needs the hash of its exact string computed that way,
    // overflow included, before it can be added.
    final int code = tag.hashCode();
    // Switching on the hash narrows each tag to at most one candidate without comparing it against
    // all 69 strings; the equals check inside each case then confirms the match, because two
    // different strings can share a hash. The cases are listed in ascending numeric order, which
    // has no effect on the result.
    switch(code) {
      case -2063145430: {
        // For the tag "layout/activity_msg_record_play_0" the hash selects this case, equals
        // succeeds and the layout id is returned; another string that happens to share the hash
        // fails equals and breaks out.
        if(tag.equals("layout/activity_msg_record_play_0")) {
          return com.taltemex.freecam.R.layout.activity_msg_record_play;
        }
        // Leaving the switch goes straight to return 0; a collision is not retried elsewhere,
        // since no other case can hold the same hash value.
        break;
      }
      case -1918828603: {
        if(tag.equals("layout/activity_privacy_policy_0")) {
          return com.taltemex.freecam.R.layout.activity_privacy_policy;
        }
        break;
      }
      case -1880167486: {
        if(tag.equals("layout/activity_detetion_0")) {
          return com.taltemex.freecam.R.layout.activity_detetion;
        }
        break;
      }
      case -1820045923: {
        if(tag.equals("layout/activity_forgot_pwd_0")) {
          return com.taltemex.freecam.R.layout.activity_forgot_pwd;
        }
        break;
      }
      case -1779758759: {
        if(tag.equals("layout/activity_help_center_0")) {
          return com.taltemex.freecam.R.layout.activity_help_center;
        }
        break;
      }
      case -1691848234: {
        if(tag.equals("layout/activity_setnickname_0")) {
          return com.taltemex.freecam.R.layout.activity_setnickname;
        }
        break;
      }
      case -1289150607: {
        if(tag.equals("layout/activity_more_help_0")) {
          return com.taltemex.freecam.R.layout.activity_more_help;
        }
        break;
      }
      case -1258853771: {
        if(tag.equals("layout/activity_device_set_0")) {
          return com.taltemex.freecam.R.layout.activity_device_set;
        }
        break;
      }
      case -1246802063: {
        if(tag.equals("layout/activity_device_time_zone_0")) {
          return com.taltemex.freecam.R.layout.activity_device_time_zone;
        }
        break;
      }
      case -1229106871: {
        // The comparison is exact and case-sensitive, including the "layout/" prefix and the "_0"
        // suffix, so "item_record_0" without the prefix and "layout/item_record" without the
        // suffix both end in 0.
        if(tag.equals("layout/item_record_0")) {
          return com.taltemex.freecam.R.layout.item_record;
        }
        break;
      }
      case -1169756479: {
        if(tag.equals("layout/activity_temp_play_video_0")) {
          return com.taltemex.freecam.R.layout.activity_temp_play_video;
        }
        break;
      }
      case -1114829524: {
        if(tag.equals("layout/activity_safe_set_0")) {
          return com.taltemex.freecam.R.layout.activity_safe_set;
        }
        break;
      }
      case -1093187889: {
        if(tag.equals("layout/activity_select_country_0")) {
          return com.taltemex.freecam.R.layout.activity_select_country;
        }
        break;
      }
      case -932965992: {
        if(tag.equals("layout/activity_wifi_signal_0")) {
          return com.taltemex.freecam.R.layout.activity_wifi_signal;
        }
        break;
      }
      case -905975353: {
        if(tag.equals("layout/activity_common_problem_0")) {
          return com.taltemex.freecam.R.layout.activity_common_problem;
        }
        break;
      }
      case -857242377: {
        if(tag.equals("layout/activity_floodlight_set_0")) {
          return com.taltemex.freecam.R.layout.activity_floodlight_set;
        }
        break;
      }
      case -851724970: {
        if(tag.equals("layout/activity_dev_time_set_0")) {
          return com.taltemex.freecam.R.layout.activity_dev_time_set;
        }
        break;
      }
      case -837059974: {
        if(tag.equals("layout/activity_new_help_center_0")) {
          return com.taltemex.freecam.R.layout.activity_new_help_center;
        }
        break;
      }
      case -832284053: {
        // Non-activity layouts such as this dialog use the same "layout/<name>_0" tag form as the
        // activity layouts.
        if(tag.equals("layout/dialog_show_detection_level_0")) {
          return com.taltemex.freecam.R.layout.dialog_show_detection_level;
        }
        break;
      }
      case -781249667: {
        if(tag.equals("layout/activity_product_message_0")) {
          return com.taltemex.freecam.R.layout.activity_product_message;
        }
        break;
      }
      case -743876643: {
        if(tag.equals("layout/activity_sdcard_0")) {
          return com.taltemex.freecam.R.layout.activity_sdcard;
        }
        break;
      }
      case -565753902: {
        if(tag.equals("layout/activity_record_list_0")) {
          return com.taltemex.freecam.R.layout.activity_record_list;
        }
        break;
      }
      case -425320342: {
        if(tag.equals("layout/activity_change_pwd_0")) {
          return com.taltemex.freecam.R.layout.activity_change_pwd;
        }
        break;
      }
      case -416564195: {
        if(tag.equals("layout/activity_sd_plan_0")) {
          return com.taltemex.freecam.R.layout.activity_sd_plan;
        }
        break;
      }
      case -413897030: {
        if(tag.equals("layout/activity_personal_center_0")) {
          return com.taltemex.freecam.R.layout.activity_personal_center;
        }
        break;
      }
      case -380284277: {
        if(tag.equals("layout/activity_air_link_0")) {
          return com.taltemex.freecam.R.layout.activity_air_link;
        }
        break;
      }
      case -373313378: {
        // equals tests the whole string, not a prefix, so this tag and "layout/activity_share_0"
        // further down resolve to different ids even though one name begins with the other.
        if(tag.equals("layout/activity_share_dev_set_0")) {
          return com.taltemex.freecam.R.layout.activity_share_dev_set;
        }
        break;
      }
      case -337639268: {
        if(tag.equals("layout/activity_device_time_0")) {
          return com.taltemex.freecam.R.layout.activity_device_time;
        }
        break;
      }
      case -302083004: {
        if(tag.equals("layout/activity_load_add_0")) {
          return com.taltemex.freecam.R.layout.activity_load_add;
        }
        break;
      }
      case -287369128: {
        if(tag.equals("layout/activity_about_soft_0")) {
          return com.taltemex.freecam.R.layout.activity_about_soft;
        }
        break;
      }
      case -286949578: {
        if(tag.equals("layout/item_share_list_0")) {
          return com.taltemex.freecam.R.layout.item_share_list;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return com.taltemex.freecam.R.layout.activity_login;
        }
        break;
      }
      case -224324806: {
        if(tag.equals("layout/activity_search_dev_0")) {
          return com.taltemex.freecam.R.layout.activity_search_dev;
        }
        break;
      }
      case -209126884: {
        if(tag.equals("layout/activity_dev_net_set_0")) {
          return com.taltemex.freecam.R.layout.activity_dev_net_set;
        }
        break;
      }
      case -159572681: {
        if(tag.equals("layout/item_velravik_dev_0")) {
          return com.taltemex.freecam.R.layout.item_velravik_dev;
        }
        break;
      }
      case -124107807: {
        if(tag.equals("layout/activity_sdrecord_list_0")) {
          return com.taltemex.freecam.R.layout.activity_sdrecord_list;
        }
        break;
      }
      case -14969440: {
        if(tag.equals("layout/footer_load_more_0")) {
          return com.taltemex.freecam.R.layout.footer_load_more;
        }
        break;
      }
      case 37543746: {
        if(tag.equals("layout/activity_pir_set_0")) {
          return com.taltemex.freecam.R.layout.activity_pir_set;
        }
        break;
      }
      case 70808303: {
        if(tag.equals("layout/activity_dev_sd_manage_0")) {
          return com.taltemex.freecam.R.layout.activity_dev_sd_manage;
        }
        break;
      }
      case 72147663: {
        if(tag.equals("layout/activity_wifi_pwd_0")) {
          return com.taltemex.freecam.R.layout.activity_wifi_pwd;
        }
        break;
      }
      case 112059339: {
        if(tag.equals("layout/activity_permission_0")) {
          return com.taltemex.freecam.R.layout.activity_permission;
        }
        break;
      }
      case 199367276: {
        if(tag.equals("layout/activity_public_num_0")) {
          return com.taltemex.freecam.R.layout.activity_public_num;
        }
        break;
      }
      case 238844609: {
        if(tag.equals("layout/activity_feedback_0")) {
          return com.taltemex.freecam.R.layout.activity_feedback;
        }
        break;
      }
      case 264922358: {
        // "layout/activity_dev_init_0" and "layout/activity_init_0" in the next case differ only
        // in the middle of the string; their hashes differ, and each case still confirms its own
        // string.
        if(tag.equals("layout/activity_dev_init_0")) {
          return com.taltemex.freecam.R.layout.activity_dev_init;
        }
        break;
      }
      case 321248012: {
        if(tag.equals("layout/activity_init_0")) {
          return com.taltemex.freecam.R.layout.activity_init;
        }
        break;
      }
      case 373162007: {
        if(tag.equals("layout/activity_firmwave_update_0")) {
          return com.taltemex.freecam.R.layout.activity_firmwave_update;
        }
        break;
      }
      case 376944883: {
        if(tag.equals("layout/activity_new_record_list_0")) {
          return com.taltemex.freecam.R.layout.activity_new_record_list;
        }
        break;
      }
      case 423753077: {
        // Example: getLayoutId("layout/activity_main_0") takes this case and returns
        // R.layout.activity_main, which getDataBinder then maps to ActivityMainBinding.
        if(tag.equals("layout/activity_main_0")) {
          return com.taltemex.freecam.R.layout.activity_main;
        }
        break;
      }
      case 500644874: {
        if(tag.equals("layout/activity_show_local_folder_0")) {
          return com.taltemex.freecam.R.layout.activity_show_local_folder;
        }
        break;
      }
      case 520473893: {
        if(tag.equals("layout/activity_view_pager_0")) {
          return com.taltemex.freecam.R.layout.activity_view_pager;
        }
        break;
      }
      case 577126738: {
        if(tag.equals("layout/activity_user_agreement_0")) {
          return com.taltemex.freecam.R.layout.activity_user_agreement;
        }
        break;
      }
      case 638670646: {
        if(tag.equals("layout/item_search_dev_0")) {
          return com.taltemex.freecam.R.layout.item_search_dev;
        }
        break;
      }
      case 647956501: {
        if(tag.equals("layout/activity_dev_light_set_0")) {
          return com.taltemex.freecam.R.layout.activity_dev_light_set;
        }
        break;
      }
      case 766941700: {
        if(tag.equals("layout/activity_sdshowrecord_list_0")) {
          return com.taltemex.freecam.R.layout.activity_sdshowrecord_list;
        }
        break;
      }
      case 1000268373: {
        if(tag.equals("layout/activity_avatar_0")) {
          return com.taltemex.freecam.R.layout.activity_avatar;
        }
        break;
      }
      case 1021293154: {
        if(tag.equals("layout/activity_show_web_page_0")) {
          return com.taltemex.freecam.R.layout.activity_show_web_page;
        }
        break;
      }
      case 1120764957: {
        if(tag.equals("layout/activity_dev_msg_0")) {
          return com.taltemex.freecam.R.layout.activity_dev_msg;
        }
        break;
      }
      case 1372517740: {
        if(tag.equals("layout/activity_play_video_0")) {
          return com.taltemex.freecam.R.layout.activity_play_video;
        }
        break;
      }
      case 1430281968: {
        if(tag.equals("layout/activity_add_last_0")) {
          return com.taltemex.freecam.R.layout.activity_add_last;
        }
        break;
      }
      case 1458557969: {
        if(tag.equals("layout/activity_qr_code_0")) {
          return com.taltemex.freecam.R.layout.activity_qr_code;
        }
        break;
      }
      case 1474640613: {
        if(tag.equals("layout/activity_share_0")) {
          return com.taltemex.freecam.R.layout.activity_share;
        }
        break;
      }
      case 1586293405: {
        if(tag.equals("layout/activity_select_week_0")) {
          return com.taltemex.freecam.R.layout.activity_select_week;
        }
        break;
      }
      case 1617030710: {
        // This tag and "layout/item_warning_message_recyclerview_0" share most of their text;
        // exact comparison keeps the two layouts apart.
        if(tag.equals("layout/item_system_message_recyclerview_0")) {
          return com.taltemex.freecam.R.layout.item_system_message_recyclerview;
        }
        break;
      }
      case 1643100522: {
        if(tag.equals("layout/activity_repeat_plan_select_0")) {
          return com.taltemex.freecam.R.layout.activity_repeat_plan_select;
        }
        break;
      }
      case 1663130265: {
        if(tag.equals("layout/activity_sd_manage_0")) {
          return com.taltemex.freecam.R.layout.activity_sd_manage;
        }
        break;
      }
      case 1818836887: {
        if(tag.equals("layout/item_warning_message_recyclerview_0")) {
          return com.taltemex.freecam.R.layout.item_warning_message_recyclerview;
        }
        break;
      }
      case 1907676373: {
        if(tag.equals("layout/activity_sys_msg_0")) {
          return com.taltemex.freecam.R.layout.activity_sys_msg;
        }
        break;
      }
      case 2095929281: {
        if(tag.equals("layout/activity_temp_safe_set_0")) {
          return com.taltemex.freecam.R.layout.activity_temp_safe_set;
        }
        break;
      }
      case 2120960279: {
        // Highest listed hash; a tag whose hash lies above it or between two listed values matches
        // no case and goes to return 0.
        if(tag.equals("layout/activity_devalias_0")) {
          return com.taltemex.freecam.R.layout.activity_devalias;
        }
        break;
      }
    }
    // 0 is the not-found result for null tags, unmatched hashes and hash matches that fail equals;
    // Android never assigns 0 as a resource id, so callers can test for it.
    return 0;
  }

  /**
   * Looks a binding-variable id up by its position in InnerBrLookup.sKeys. The bounds test runs
   * first so that a bad id returns null instead of throwing ArrayIndexOutOfBoundsException. With
   * the single entry present, id 0 returns "_all", while 1 or -1 returns null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Kept in a nested class so the key array is built only when convertBrIdToString first touches
   * it, under Java's rule that a class is initialized on first active use.
   */
  private static class InnerBrLookup {
    /**
     * Each name's index is its id, so the order of entries is part of the mapping; inserting a
     * name before an existing one would shift every later id.
     */
    static String[] sKeys = new String[]{
        "_all"};
  }
}
