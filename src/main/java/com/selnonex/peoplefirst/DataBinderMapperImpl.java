/*
 * Maps this module's data-binding layouts to their binding classes and translates between layout
 * tags, layout resource ids and bindable property ids. A static SparseIntArray turns each R.layout
 * id into a small local constant, and getDataBinder switches on that constant, checks the root
 * view's tag string and constructs the matching BindingImpl. getLayoutId and convertBrIdToString
 * do the reverse lookups through two nested holder classes whose tables are built on first use.
 * collectDependencies returns the mappers of four other modules as fresh instances on each call.
 * The tag strings, layout constants and tables must stay consistent across these members.
 */
package com.selnonex.peoplefirst;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.peoplefirst.databinding.ActivityDailyQuestionBindingImpl;
import com.selnonex.peoplefirst.databinding.ActivityDiaryBindingImpl;
import com.selnonex.peoplefirst.databinding.ActivityMainBindingImpl;
import com.selnonex.peoplefirst.databinding.ActivityMainTabbedBindingImpl;
import com.selnonex.peoplefirst.databinding.DiaryRowBindingImpl;
import com.selnonex.peoplefirst.databinding.FragmentAdvancedSettingsBindingImpl;
import com.selnonex.peoplefirst.databinding.FragmentCharacteristicsPickerBindingImpl;
import com.selnonex.peoplefirst.databinding.FragmentChatWindowPfBindingImpl;
import com.selnonex.peoplefirst.databinding.FragmentDailyQuestionCommentBindingImpl;
import com.selnonex.peoplefirst.databinding.FragmentInputBarPfBindingImpl;
import com.selnonex.peoplefirst.databinding.FragmentNotificationSettingsBindingImpl;
import com.selnonex.peoplefirst.databinding.FragmentTabbedChatWindowBindingImpl;
import com.selnonex.peoplefirst.databinding.FragmentTabbedWebviewBindingImpl;
import com.selnonex.peoplefirst.databinding.FragmentWebviewBindingImpl;
import com.selnonex.peoplefirst.databinding.IncludedCharacteristicBindingImpl;
import com.selnonex.peoplefirst.databinding.IncludedCharacteristicsDescriptionBarBindingImpl;
import com.selnonex.peoplefirst.databinding.IncludedGeneralSettingsButtonsLayoutBindingImpl;
import com.selnonex.peoplefirst.databinding.IncludedStickerBindingImpl;
import com.selnonex.peoplefirst.databinding.ItemStickerBotBindingImpl;
import com.selnonex.peoplefirst.databinding.ItemStickerUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The LAYOUT_ constants are local switch keys numbered from 1 upward; none may be 0, because 0 is
 * what INTERNAL_LAYOUT_ID_LOOKUP returns for a layout id it does not hold.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYDAILYQUESTION = 1;

  private static final int LAYOUT_ACTIVITYDIARY = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMAINTABBED = 4;

  private static final int LAYOUT_DIARYROW = 5;

  private static final int LAYOUT_FRAGMENTADVANCEDSETTINGS = 6;

  private static final int LAYOUT_FRAGMENTCHARACTERISTICSPICKER = 7;

  private static final int LAYOUT_FRAGMENTCHATWINDOWPF = 8;

  private static final int LAYOUT_FRAGMENTDAILYQUESTIONCOMMENT = 9;

  private static final int LAYOUT_FRAGMENTINPUTBARPF = 10;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSETTINGS = 11;

  private static final int LAYOUT_FRAGMENTTABBEDCHATWINDOW = 12;

  private static final int LAYOUT_FRAGMENTTABBEDWEBVIEW = 13;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 14;

  private static final int LAYOUT_INCLUDEDCHARACTERISTIC = 15;

  private static final int LAYOUT_INCLUDEDCHARACTERISTICSDESCRIPTIONBAR = 16;

  private static final int LAYOUT_INCLUDEDGENERALSETTINGSBUTTONSLAYOUT = 17;

  private static final int LAYOUT_INCLUDEDSTICKER = 18;

  private static final int LAYOUT_ITEMSTICKERBOT = 19;

  private static final int LAYOUT_ITEMSTICKERUSER = 20;

  /**
   * Keyed by R.layout resource id and valued by a LAYOUT_ constant; sized for the twenty layouts
   * the static block below puts into it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each put pairs a layout resource with the constant whose switch case expects that layout's
    // tag, so adding a layout needs a constant, an entry here, a case in getDataBinder and an
    // entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_question, LAYOUT_ACTIVITYDAILYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diary, LAYOUT_ACTIVITYDIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tabbed, LAYOUT_ACTIVITYMAINTABBED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diary_row, LAYOUT_DIARYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_settings, LAYOUT_FRAGMENTADVANCEDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_characteristics_picker, LAYOUT_FRAGMENTCHARACTERISTICSPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_window_pf, LAYOUT_FRAGMENTCHATWINDOWPF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_question_comment, LAYOUT_FRAGMENTDAILYQUESTIONCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_bar_pf, LAYOUT_FRAGMENTINPUTBARPF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_settings, LAYOUT_FRAGMENTNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tabbed_chat_window, LAYOUT_FRAGMENTTABBEDCHATWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tabbed_webview, LAYOUT_FRAGMENTTABBEDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.included_characteristic, LAYOUT_INCLUDEDCHARACTERISTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.included_characteristics_description_bar, LAYOUT_INCLUDEDCHARACTERISTICSDESCRIPTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.included_general_settings_buttons_layout, LAYOUT_INCLUDEDGENERALSETTINGSBUTTONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.included_sticker, LAYOUT_INCLUDEDSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_bot, LAYOUT_ITEMSTICKERBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_user, LAYOUT_ITEMSTICKERUSER);
  }

  /**
   * Builds the binding for a single-root layout: the resource id is first narrowed to a local
   * constant, then the root view's tag must equal the expected tag string for that layout before
   * the BindingImpl is constructed from the component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id not in the table, for example a layout from another
    // module, which then skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test relies on that missing-key default; an id from this module maps to one of 1 through
    // 20.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, and a null tag is a hard
      // failure rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.diary_row maps to 5, case LAYOUT_DIARYROW runs, and a root
      // tagged "layout/diary_row_0" yields a DiaryRowBindingImpl; any other tag, including a
      // non-String object, fails equals and throws IllegalArgumentException naming the received
      // tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDAILYQUESTION: {
          // The constant string is the receiver of equals, so the comparison works for a tag of
          // any type without a cast.
          if("layout/activity_daily_question_0".equals(tag)) {
            return new ActivityDailyQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIARY: {
          if("layout/activity_diary_0".equals(tag)) {
            return new ActivityDiaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTABBED: {
          if("layout/activity_main_tabbed_0".equals(tag)) {
            return new ActivityMainTabbedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_tabbed is invalid. Received: " + tag);
        }
        case  LAYOUT_DIARYROW: {
          if("layout/diary_row_0".equals(tag)) {
            return new DiaryRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diary_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCEDSETTINGS: {
          if("layout/fragment_advanced_settings_0".equals(tag)) {
            return new FragmentAdvancedSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARACTERISTICSPICKER: {
          if("layout/fragment_characteristics_picker_0".equals(tag)) {
            return new FragmentCharacteristicsPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_characteristics_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATWINDOWPF: {
          if("layout/fragment_chat_window_pf_0".equals(tag)) {
            return new FragmentChatWindowPfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_window_pf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAILYQUESTIONCOMMENT: {
          if("layout/fragment_daily_question_comment_0".equals(tag)) {
            return new FragmentDailyQuestionCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_question_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTBARPF: {
          if("layout/fragment_input_bar_pf_0".equals(tag)) {
            return new FragmentInputBarPfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_bar_pf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSETTINGS: {
          if("layout/fragment_notification_settings_0".equals(tag)) {
            return new FragmentNotificationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABBEDCHATWINDOW: {
          if("layout/fragment_tabbed_chat_window_0".equals(tag)) {
            return new FragmentTabbedChatWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tabbed_chat_window is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABBEDWEBVIEW: {
          if("layout/fragment_tabbed_webview_0".equals(tag)) {
            return new FragmentTabbedWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tabbed_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDCHARACTERISTIC: {
          if("layout/included_characteristic_0".equals(tag)) {
            return new IncludedCharacteristicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_characteristic is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDCHARACTERISTICSDESCRIPTIONBAR: {
          if("layout/included_characteristics_description_bar_0".equals(tag)) {
            return new IncludedCharacteristicsDescriptionBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_characteristics_description_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDGENERALSETTINGSBUTTONSLAYOUT: {
          if("layout/included_general_settings_buttons_layout_0".equals(tag)) {
            return new IncludedGeneralSettingsButtonsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_general_settings_buttons_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDSTICKER: {
          if("layout/included_sticker_0".equals(tag)) {
            return new IncludedStickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTICKERBOT: {
          if("layout/item_sticker_bot_0".equals(tag)) {
            return new ItemStickerBotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sticker_bot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTICKERUSER: {
          if("layout/item_sticker_user_0".equals(tag)) {
            return new ItemStickerUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sticker_user is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, meaning this mapper has no
    // binding for that layout.
    return null;
  }

  /**
   * Array form for layouts with several root views: a null or empty array returns null at once,
   * and for this module's layouts views[0] must carry a tag or a RuntimeException is thrown; after
   * that check every path returns null, so no binding comes from this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag such as "layout/activity_main_0" into
   * R.layout.activity_main; a null tag or an unknown string gives 0, so callers can treat 0 as not
   * found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading the holder's map triggers its class initialization on the first call, and the
    // Integer is unboxed only after the null test, so an unknown tag cannot cause a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, for example 14 gives "viewModel", matching the
   * constants in BR; an id with no entry comes back as null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Lists the mappers of the base adapters library and three other modules so their layouts can be
   * resolved too; each call allocates new instances in a list presized for those four.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selnonex.pfcore.DataBinderMapperImpl());
    result.add(new com.selnonex.socialfeed.DataBinderMapperImpl());
    result.add(new com.selnonex.talksuiteui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is filled by the static block the first time sKeys is touched, which
   * happens in convertBrIdToString, so the names cost nothing until then. Keys run 0 to 21 and
   * must match the values in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "post");
      sKeys.put(2, "image");
      sKeys.put(3, "item");
      sKeys.put(4, "quickReply");
      sKeys.put(5, "fact");
      sKeys.put(6, "reminder");
      sKeys.put(7, "message");
      sKeys.put(8, "clockIn");
      sKeys.put(9, "button");
      sKeys.put(10, "backAction");
      sKeys.put(11, "toolbarPageName");
      sKeys.put(12, "person");
      sKeys.put(13, "callback");
      sKeys.put(14, "viewModel");
      sKeys.put(15, "tag");
      sKeys.put(16, "card");
      sKeys.put(17, "sticker");
      sKeys.put(18, "webViewModel");
      sKeys.put(19, "row");
      sKeys.put(20, "characteristic");
      sKeys.put(21, "pfViewModel");
    }
  }

  /**
   * Holder class for getLayoutId, built lazily like InnerBrLookup; its twenty keys are the same
   * tag strings getDataBinder compares against, each paired with its layout resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_daily_question_0", R.layout.activity_daily_question);
      sKeys.put("layout/activity_diary_0", R.layout.activity_diary);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_tabbed_0", R.layout.activity_main_tabbed);
      sKeys.put("layout/diary_row_0", R.layout.diary_row);
      sKeys.put("layout/fragment_advanced_settings_0", R.layout.fragment_advanced_settings);
      sKeys.put("layout/fragment_characteristics_picker_0", R.layout.fragment_characteristics_picker);
      sKeys.put("layout/fragment_chat_window_pf_0", R.layout.fragment_chat_window_pf);
      sKeys.put("layout/fragment_daily_question_comment_0", R.layout.fragment_daily_question_comment);
      sKeys.put("layout/fragment_input_bar_pf_0", R.layout.fragment_input_bar_pf);
      sKeys.put("layout/fragment_notification_settings_0", R.layout.fragment_notification_settings);
      sKeys.put("layout/fragment_tabbed_chat_window_0", R.layout.fragment_tabbed_chat_window);
      sKeys.put("layout/fragment_tabbed_webview_0", R.layout.fragment_tabbed_webview);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/included_characteristic_0", R.layout.included_characteristic);
      sKeys.put("layout/included_characteristics_description_bar_0", R.layout.included_characteristics_description_bar);
      sKeys.put("layout/included_general_settings_buttons_layout_0", R.layout.included_general_settings_buttons_layout);
      sKeys.put("layout/included_sticker_0", R.layout.included_sticker);
      sKeys.put("layout/item_sticker_bot_0", R.layout.item_sticker_bot);
      sKeys.put("layout/item_sticker_user_0", R.layout.item_sticker_user);
    }
  }
}
