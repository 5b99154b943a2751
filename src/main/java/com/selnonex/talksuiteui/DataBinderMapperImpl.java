/*
 * Turns layout resource ids into view-binding objects for 38 layouts and answers the reverse
 * lookups. getDataBinder finds a layout id in INTERNAL_LAYOUT_ID_LOOKUP and turns it into a local
 * constant. It then checks the root view's tag against the exact string expected for that layout
 * and constructs the matching binding class, or throws if the tag differs. getLayoutId goes the
 * other way: it maps those same tag strings back to resource ids. convertBrIdToString maps small
 * integer ids to property names, and collectDependencies hands out the mappers of the two modules
 * this one builds on. Every table is static, filled once when its class is initialized, and only
 * read afterwards.
 */
package com.selnonex.talksuiteui;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.talksuiteui.databinding.ActivityLaunchLogoBindingImpl;
import com.selnonex.talksuiteui.databinding.ActivityMainTsBindingImpl;
import com.selnonex.talksuiteui.databinding.FragmentChatWindowBindingImpl;
import com.selnonex.talksuiteui.databinding.FragmentInputBarBindingImpl;
import com.selnonex.talksuiteui.databinding.FragmentMessageListBindingImpl;
import com.selnonex.talksuiteui.databinding.FragmentPrivacyPolicyBindingImpl;
import com.selnonex.talksuiteui.databinding.FragmentSettingsContainerBindingImpl;
import com.selnonex.talksuiteui.databinding.FragmentSettingsPageBindingImpl;
import com.selnonex.talksuiteui.databinding.IncludedBackButtonBindingImpl;
import com.selnonex.talksuiteui.databinding.IncludedBotIconBindingImpl;
import com.selnonex.talksuiteui.databinding.IncludedButtonBindingImpl;
import com.selnonex.talksuiteui.databinding.IncludedCameraInputbarBindingImpl;
import com.selnonex.talksuiteui.databinding.IncludedContactBindingImpl;
import com.selnonex.talksuiteui.databinding.IncludedMessageEditInputbarBindingImpl;
import com.selnonex.talksuiteui.databinding.IncludedPersonBindingImpl;
import com.selnonex.talksuiteui.databinding.IncludedQuickreplyButtonBindingImpl;
import com.selnonex.talksuiteui.databinding.IncludedReminderBindingImpl;
import com.selnonex.talksuiteui.databinding.IncludedSendInputbarBindingImpl;
import com.selnonex.talksuiteui.databinding.IncludedSettingsToolbarBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemCarouselBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemClockinBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemClockinCardBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemContactBotBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemContactUserBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemDatePeriodCardBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemEmailCardBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemEmptyBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemHeroCardBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemImageBotBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemImageUserBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemPersonCardBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemQuickReplyBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemReceiptCardBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemReceiptFactBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemReceiptItemBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemTextBotBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemTextUserBindingImpl;
import com.selnonex.talksuiteui.databinding.ItemThumbnailCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so any number of instances share the same static tables. To add a
 * layout, four places must change together: a new constant, a put into INTERNAL_LAYOUT_ID_LOOKUP,
 * a switch case in getDataBinder, and an entry in InnerLayoutIdLookup whose string matches the
 * case's tag literal.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the local constants 1 to 38. SparseIntArray.get
   * returns 0 for a missing key, which is why no constant may be 0: a 0 result must mean the
   * layout does not belong to this module. The capacity of 38 equals the number of entries put
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  /**
   * The constants run densely from 1 upward and are used only as lookup values and switch labels.
   * Each must stay unique and greater than zero. A duplicate would send two layouts into one case,
   * and a zero would be mistaken for a miss.
   */
  private static final int LAYOUT_ACTIVITYLAUNCHLOGO = 1;

  private static final int LAYOUT_ACTIVITYMAINTS = 2;

  private static final int LAYOUT_FRAGMENTCHATWINDOW = 3;

  private static final int LAYOUT_FRAGMENTINPUTBAR = 4;

  private static final int LAYOUT_FRAGMENTMESSAGELIST = 5;

  private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 6;

  private static final int LAYOUT_FRAGMENTSETTINGSCONTAINER = 7;

  private static final int LAYOUT_FRAGMENTSETTINGSPAGE = 8;

  private static final int LAYOUT_INCLUDEDBACKBUTTON = 9;

  private static final int LAYOUT_INCLUDEDBOTICON = 10;

  private static final int LAYOUT_INCLUDEDBUTTON = 11;

  private static final int LAYOUT_INCLUDEDCAMERAINPUTBAR = 12;

  private static final int LAYOUT_INCLUDEDCONTACT = 13;

  private static final int LAYOUT_INCLUDEDMESSAGEEDITINPUTBAR = 14;

  private static final int LAYOUT_INCLUDEDPERSON = 15;

  private static final int LAYOUT_INCLUDEDQUICKREPLYBUTTON = 16;

  private static final int LAYOUT_INCLUDEDREMINDER = 17;

  private static final int LAYOUT_INCLUDEDSENDINPUTBAR = 18;

  private static final int LAYOUT_INCLUDEDSETTINGSTOOLBAR = 19;

  private static final int LAYOUT_ITEMCAROUSEL = 20;

  private static final int LAYOUT_ITEMCLOCKIN = 21;

  private static final int LAYOUT_ITEMCLOCKINCARD = 22;

  private static final int LAYOUT_ITEMCONTACTBOT = 23;

  private static final int LAYOUT_ITEMCONTACTUSER = 24;

  private static final int LAYOUT_ITEMDATEPERIODCARD = 25;

  private static final int LAYOUT_ITEMEMAILCARD = 26;

  private static final int LAYOUT_ITEMEMPTY = 27;

  private static final int LAYOUT_ITEMHEROCARD = 28;

  private static final int LAYOUT_ITEMIMAGEBOT = 29;

  private static final int LAYOUT_ITEMIMAGEUSER = 30;

  private static final int LAYOUT_ITEMPERSONCARD = 31;

  private static final int LAYOUT_ITEMQUICKREPLY = 32;

  private static final int LAYOUT_ITEMRECEIPTCARD = 33;

  private static final int LAYOUT_ITEMRECEIPTFACT = 34;

  private static final int LAYOUT_ITEMRECEIPTITEM = 35;

  private static final int LAYOUT_ITEMTEXTBOT = 36;

  private static final int LAYOUT_ITEMTEXTUSER = 37;

  /**
   * This is the highest constant. It equals the 38 entries and the 38 switch cases below, so a new
   * layout takes 39.
   */
  private static final int LAYOUT_ITEMTHUMBNAILCARD = 38;

  static {
    // The static block runs once, before any method of the class can read the table. If two
    // R.layout ids were ever equal, the later put would silently replace the earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.activity_launch_logo, LAYOUT_ACTIVITYLAUNCHLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.activity_main_ts, LAYOUT_ACTIVITYMAINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.fragment_chat_window, LAYOUT_FRAGMENTCHATWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.fragment_input_bar, LAYOUT_FRAGMENTINPUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.fragment_privacy_policy, LAYOUT_FRAGMENTPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.fragment_settings_container, LAYOUT_FRAGMENTSETTINGSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.fragment_settings_page, LAYOUT_FRAGMENTSETTINGSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.included_back_button, LAYOUT_INCLUDEDBACKBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.included_bot_icon, LAYOUT_INCLUDEDBOTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.included_button, LAYOUT_INCLUDEDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.included_camera_inputbar, LAYOUT_INCLUDEDCAMERAINPUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.included_contact, LAYOUT_INCLUDEDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.included_message_edit_inputbar, LAYOUT_INCLUDEDMESSAGEEDITINPUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.included_person, LAYOUT_INCLUDEDPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.included_quickreply_button, LAYOUT_INCLUDEDQUICKREPLYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.included_reminder, LAYOUT_INCLUDEDREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.included_send_inputbar, LAYOUT_INCLUDEDSENDINPUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.included_settings_toolbar, LAYOUT_INCLUDEDSETTINGSTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_carousel, LAYOUT_ITEMCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_clockin, LAYOUT_ITEMCLOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_clockin_card, LAYOUT_ITEMCLOCKINCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_contact_bot, LAYOUT_ITEMCONTACTBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_contact_user, LAYOUT_ITEMCONTACTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_date_period_card, LAYOUT_ITEMDATEPERIODCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_email_card, LAYOUT_ITEMEMAILCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_hero_card, LAYOUT_ITEMHEROCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_image_bot, LAYOUT_ITEMIMAGEBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_image_user, LAYOUT_ITEMIMAGEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_person_card, LAYOUT_ITEMPERSONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_quick_reply, LAYOUT_ITEMQUICKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_receipt_card, LAYOUT_ITEMRECEIPTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_receipt_fact, LAYOUT_ITEMRECEIPTFACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_receipt_item, LAYOUT_ITEMRECEIPTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_text_bot, LAYOUT_ITEMTEXTBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_text_user, LAYOUT_ITEMTEXTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.talksuiteui.R.layout.item_thumbnail_card, LAYOUT_ITEMTHUMBNAILCARD);
  }

  /**
   * Returns a binding for one root view. It finds the local constant for layoutId and requires a
   * non-null tag. The tag must equal the string that layout's case expects. The result is a new
   * binding built from component and view, null for a layout not in the table, or an exception for
   * a missing or mismatched tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // This is an unknown-id miss, which yields 0. For example, the resource id of item_text_bot
    // yields 36 (LAYOUT_ITEMTEXTBOT), while the resource id of any layout outside this module
    // yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A 0 skips the tag check and the switch entirely, so views of foreign layouts are never
    // inspected and fall straight through to the null return.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, because only
      // those layouts are checked against a tag string here.
      final Object tag = view.getTag();
      // A missing tag on a known layout is treated as a hard error and not as "no binding", so the
      // caller gets a RuntimeException instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 38 has a case, and every case either returns or throws. A
      // positive value from the table therefore never leaves the switch normally. The tag is an
      // Object, so equals succeeds only for a String with exactly the expected content.
      switch(localizedLayoutId) {
        // Each case uses the same pattern. For example, a view inflated from activity_launch_logo
        // whose tag is "layout/activity_launch_logo_0" gets an ActivityLaunchLogoBindingImpl, and
        // any other tag value lands on the throw below.
        case  LAYOUT_ACTIVITYLAUNCHLOGO: {
          if ("layout/activity_launch_logo_0".equals(tag)) {
            return new ActivityLaunchLogoBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch such as a tag ending in _1
          // instead of _0 shows up in the exception text.
          throw new IllegalArgumentException("The tag for activity_launch_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTS: {
          if ("layout/activity_main_ts_0".equals(tag)) {
            return new ActivityMainTsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_ts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATWINDOW: {
          if ("layout/fragment_chat_window_0".equals(tag)) {
            return new FragmentChatWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_window is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTBAR: {
          if ("layout/fragment_input_bar_0".equals(tag)) {
            return new FragmentInputBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGELIST: {
          if ("layout/fragment_message_list_0".equals(tag)) {
            return new FragmentMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACYPOLICY: {
          if ("layout/fragment_privacy_policy_0".equals(tag)) {
            return new FragmentPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSCONTAINER: {
          if ("layout/fragment_settings_container_0".equals(tag)) {
            return new FragmentSettingsContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSPAGE: {
          if ("layout/fragment_settings_page_0".equals(tag)) {
            return new FragmentSettingsPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_page is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDBACKBUTTON: {
          if ("layout/included_back_button_0".equals(tag)) {
            return new IncludedBackButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_back_button is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDBOTICON: {
          if ("layout/included_bot_icon_0".equals(tag)) {
            return new IncludedBotIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_bot_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDBUTTON: {
          if ("layout/included_button_0".equals(tag)) {
            return new IncludedButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_button is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDCAMERAINPUTBAR: {
          if ("layout/included_camera_inputbar_0".equals(tag)) {
            return new IncludedCameraInputbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_camera_inputbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDCONTACT: {
          if ("layout/included_contact_0".equals(tag)) {
            return new IncludedContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDMESSAGEEDITINPUTBAR: {
          if ("layout/included_message_edit_inputbar_0".equals(tag)) {
            return new IncludedMessageEditInputbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_message_edit_inputbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDPERSON: {
          if ("layout/included_person_0".equals(tag)) {
            return new IncludedPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_person is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDQUICKREPLYBUTTON: {
          if ("layout/included_quickreply_button_0".equals(tag)) {
            return new IncludedQuickreplyButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_quickreply_button is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDREMINDER: {
          if ("layout/included_reminder_0".equals(tag)) {
            return new IncludedReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDSENDINPUTBAR: {
          if ("layout/included_send_inputbar_0".equals(tag)) {
            return new IncludedSendInputbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_send_inputbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDSETTINGSTOOLBAR: {
          if ("layout/included_settings_toolbar_0".equals(tag)) {
            return new IncludedSettingsToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for included_settings_toolbar is invalid. Received: " + tag);
        }
        // The item_* layouts in this and the following cases are matched the same way as the
        // activity, fragment and included layouts above. Nothing in the lookup distinguishes them.
        case  LAYOUT_ITEMCAROUSEL: {
          if ("layout/item_carousel_0".equals(tag)) {
            return new ItemCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOCKIN: {
          if ("layout/item_clockin_0".equals(tag)) {
            return new ItemClockinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clockin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOCKINCARD: {
          if ("layout/item_clockin_card_0".equals(tag)) {
            return new ItemClockinCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clockin_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTBOT: {
          if ("layout/item_contact_bot_0".equals(tag)) {
            return new ItemContactBotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_bot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTUSER: {
          if ("layout/item_contact_user_0".equals(tag)) {
            return new ItemContactUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATEPERIODCARD: {
          if ("layout/item_date_period_card_0".equals(tag)) {
            return new ItemDatePeriodCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_date_period_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMAILCARD: {
          if ("layout/item_email_card_0".equals(tag)) {
            return new ItemEmailCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_email_card is invalid. Received: " + tag);
        }
        // This case has no special handling despite the layout's name. The view still needs the
        // exact tag, or the constructor is never reached.
        case  LAYOUT_ITEMEMPTY: {
          if ("layout/item_empty_0".equals(tag)) {
            return new ItemEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEROCARD: {
          if ("layout/item_hero_card_0".equals(tag)) {
            return new ItemHeroCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hero_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEBOT: {
          if ("layout/item_image_bot_0".equals(tag)) {
            return new ItemImageBotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_bot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEUSER: {
          if ("layout/item_image_user_0".equals(tag)) {
            return new ItemImageUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONCARD: {
          if ("layout/item_person_card_0".equals(tag)) {
            return new ItemPersonCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_person_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUICKREPLY: {
          if ("layout/item_quick_reply_0".equals(tag)) {
            return new ItemQuickReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIPTCARD: {
          if ("layout/item_receipt_card_0".equals(tag)) {
            return new ItemReceiptCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_receipt_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIPTFACT: {
          if ("layout/item_receipt_fact_0".equals(tag)) {
            return new ItemReceiptFactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_receipt_fact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIPTITEM: {
          if ("layout/item_receipt_item_0".equals(tag)) {
            return new ItemReceiptItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_receipt_item is invalid. Received: " + tag);
        }
        // Traced: layoutId is R.layout.item_text_bot and maps to 36, the tag is a non-null String
        // equal to "layout/item_text_bot_0", and the method returns a new
        // ItemTextBotBindingImpl(component, view).
        case  LAYOUT_ITEMTEXTBOT: {
          if ("layout/item_text_bot_0".equals(tag)) {
            return new ItemTextBotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_bot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTUSER: {
          if ("layout/item_text_user_0".equals(tag)) {
            return new ItemTextUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_user is invalid. Received: " + tag);
        }
        // Last case, for constant 38. A new layout's case goes after it with the next constant.
        case  LAYOUT_ITEMTHUMBNAILCARD: {
          if ("layout/item_thumbnail_card_0".equals(tag)) {
            return new ItemThumbnailCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thumbnail_card is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, since every case returns or throws. Returning null
    // leaves the layout id unclaimed by this mapper instead of failing.
    return null;
  }

  /**
   * Variant for a layout that yields several root views. For a null or empty array it returns null
   * before any lookup is done.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same lookup as the single-view method, with the same rule that 0 means the
    // layout is not this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As with a single view, a known layout whose first view has no tag throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // For every input that does not throw, the result is null. No layout in this module gets a
    // binding from an array of views here.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it turns a tag string such as "layout/item_empty_0"
   * back into R.layout.item_empty. It returns 0 for null or unknown tags, the same "not found"
   * value used by INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null means the InnerLayoutIdLookup holder class is not touched on that
    // path, so its static table is not built just to answer a null tag.
    if (tag == null) {
      return 0;
    }
    // This first access to InnerLayoutIdLookup.sKeys triggers that class's static initializer.
    // From then on the map is only read. The lookup is an exact, case-sensitive string match.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing. Unboxing a missing entry directly would throw a
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a small integer property id to its name through InnerBrLookup. For example, 13 gives
   * "viewModel" and 0 gives "_all". Any id without an entry, such as 16 or a negative number,
   * gives null, because that is what SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the mappers of the modules this one builds on: the base adapters library and
   * com.selnonex.pfcore. A fresh list and fresh mapper instances are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below. The ArrayList is newly
    // created on each call, so callers may modify it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper is added first and com.selnonex.pfcore second. Callers that walk this
    // list see them in that order.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selnonex.pfcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on the first call to convertBrIdToString. That call is what
   * loads the class and runs its static block. Keys 0 through 15 are filled. The capacity of 17 is
   * only an initial size and does not limit or pad the keys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Key 0 maps to "_all" and sits apart from the named properties that follow from 1 upward.
      sKeys.put(0, "_all");
      sKeys.put(1, "image");
      sKeys.put(2, "item");
      sKeys.put(3, "quickReply");
      sKeys.put(4, "fact");
      sKeys.put(5, "reminder");
      sKeys.put(6, "message");
      sKeys.put(7, "clockIn");
      sKeys.put(8, "button");
      sKeys.put(9, "backAction");
      sKeys.put(10, "toolbarPageName");
      sKeys.put(11, "person");
      sKeys.put(12, "callback");
      sKeys.put(13, "viewModel");
      sKeys.put(14, "tag");
      sKeys.put(15, "card");
    }
  }

  /**
   * Holder class for getLayoutId. Each string key must be identical to the tag literal in the
   * matching getDataBinder case, and each value is the same R.layout id used as a key in
   * INTERNAL_LAYOUT_ID_LOOKUP. The two directions only agree if both tables are edited together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // For example, "layout/activity_launch_logo_0" maps to R.layout.activity_launch_logo.
      // Passing that resource id back into getDataBinder yields constant 1, whose case expects
      // this same string.
      sKeys.put("layout/activity_launch_logo_0", com.selnonex.talksuiteui.R.layout.activity_launch_logo);
      sKeys.put("layout/activity_main_ts_0", com.selnonex.talksuiteui.R.layout.activity_main_ts);
      sKeys.put("layout/fragment_chat_window_0", com.selnonex.talksuiteui.R.layout.fragment_chat_window);
      sKeys.put("layout/fragment_input_bar_0", com.selnonex.talksuiteui.R.layout.fragment_input_bar);
      sKeys.put("layout/fragment_message_list_0", com.selnonex.talksuiteui.R.layout.fragment_message_list);
      sKeys.put("layout/fragment_privacy_policy_0", com.selnonex.talksuiteui.R.layout.fragment_privacy_policy);
      sKeys.put("layout/fragment_settings_container_0", com.selnonex.talksuiteui.R.layout.fragment_settings_container);
      sKeys.put("layout/fragment_settings_page_0", com.selnonex.talksuiteui.R.layout.fragment_settings_page);
      sKeys.put("layout/included_back_button_0", com.selnonex.talksuiteui.R.layout.included_back_button);
      sKeys.put("layout/included_bot_icon_0", com.selnonex.talksuiteui.R.layout.included_bot_icon);
      sKeys.put("layout/included_button_0", com.selnonex.talksuiteui.R.layout.included_button);
      sKeys.put("layout/included_camera_inputbar_0", com.selnonex.talksuiteui.R.layout.included_camera_inputbar);
      sKeys.put("layout/included_contact_0", com.selnonex.talksuiteui.R.layout.included_contact);
      sKeys.put("layout/included_message_edit_inputbar_0", com.selnonex.talksuiteui.R.layout.included_message_edit_inputbar);
      sKeys.put("layout/included_person_0", com.selnonex.talksuiteui.R.layout.included_person);
      sKeys.put("layout/included_quickreply_button_0", com.selnonex.talksuiteui.R.layout.included_quickreply_button);
      sKeys.put("layout/included_reminder_0", com.selnonex.talksuiteui.R.layout.included_reminder);
      sKeys.put("layout/included_send_inputbar_0", com.selnonex.talksuiteui.R.layout.included_send_inputbar);
      sKeys.put("layout/included_settings_toolbar_0", com.selnonex.talksuiteui.R.layout.included_settings_toolbar);
      sKeys.put("layout/item_carousel_0", com.selnonex.talksuiteui.R.layout.item_carousel);
      sKeys.put("layout/item_clockin_0", com.selnonex.talksuiteui.R.layout.item_clockin);
      sKeys.put("layout/item_clockin_card_0", com.selnonex.talksuiteui.R.layout.item_clockin_card);
      sKeys.put("layout/item_contact_bot_0", com.selnonex.talksuiteui.R.layout.item_contact_bot);
      sKeys.put("layout/item_contact_user_0", com.selnonex.talksuiteui.R.layout.item_contact_user);
      sKeys.put("layout/item_date_period_card_0", com.selnonex.talksuiteui.R.layout.item_date_period_card);
      sKeys.put("layout/item_email_card_0", com.selnonex.talksuiteui.R.layout.item_email_card);
      sKeys.put("layout/item_empty_0", com.selnonex.talksuiteui.R.layout.item_empty);
      sKeys.put("layout/item_hero_card_0", com.selnonex.talksuiteui.R.layout.item_hero_card);
      sKeys.put("layout/item_image_bot_0", com.selnonex.talksuiteui.R.layout.item_image_bot);
      sKeys.put("layout/item_image_user_0", com.selnonex.talksuiteui.R.layout.item_image_user);
      sKeys.put("layout/item_person_card_0", com.selnonex.talksuiteui.R.layout.item_person_card);
      sKeys.put("layout/item_quick_reply_0", com.selnonex.talksuiteui.R.layout.item_quick_reply);
      sKeys.put("layout/item_receipt_card_0", com.selnonex.talksuiteui.R.layout.item_receipt_card);
      sKeys.put("layout/item_receipt_fact_0", com.selnonex.talksuiteui.R.layout.item_receipt_fact);
      sKeys.put("layout/item_receipt_item_0", com.selnonex.talksuiteui.R.layout.item_receipt_item);
      sKeys.put("layout/item_text_bot_0", com.selnonex.talksuiteui.R.layout.item_text_bot);
      sKeys.put("layout/item_text_user_0", com.selnonex.talksuiteui.R.layout.item_text_user);
      // Last of the 38 entries, matching the final switch case and constant 38. A duplicate string
      // key here would replace the earlier value, because HashMap.put overwrites.
      sKeys.put("layout/item_thumbnail_card_0", com.selnonex.talksuiteui.R.layout.item_thumbnail_card);
    }
  }
}
