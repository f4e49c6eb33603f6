/*
 * Resolves data-binding layouts to their binding classes and translates between layout resource
 * ids, root-view tag strings and binding variable ids. getDataBinder maps a layout id to an
 * internal constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the
 * expected "layout/<name>_0" text and constructs the matching BindingImpl. getLayoutId runs the
 * reverse path from tag to layout id, convertBrIdToString turns the ids in BR into names, and
 * collectDependencies adds the base-adapters mapper. The three lookup tables are filled once, when
 * their classes initialize, and the methods here only read them.
 */
package com.jaldelor.id;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldelor.id.databinding.ActivityAccessTermsOfUseBindingImpl;
import com.jaldelor.id.databinding.ActivityActivationBindingImpl;
import com.jaldelor.id.databinding.ActivityBioActivationBindingImpl;
import com.jaldelor.id.databinding.ActivityCredentialInfoBindingImpl;
import com.jaldelor.id.databinding.ActivityDeviceListBindingImpl;
import com.jaldelor.id.databinding.ActivityDocumentViewBindingImpl;
import com.jaldelor.id.databinding.ActivityFullScreenQrcode2BindingImpl;
import com.jaldelor.id.databinding.ActivityLanguageBindingImpl;
import com.jaldelor.id.databinding.ActivityMainBindingImpl;
import com.jaldelor.id.databinding.ActivityThemeSelectionBindingImpl;
import com.jaldelor.id.databinding.ActivityWizardBindingImpl;
import com.jaldelor.id.databinding.ActivityWizzardIntroBindingImpl;
import com.jaldelor.id.databinding.CustomDialogAlertBindingImpl;
import com.jaldelor.id.databinding.DialogInputOptionsBindingImpl;
import com.jaldelor.id.databinding.FragmentPrivacyPolicyBindingImpl;
import com.jaldelor.id.databinding.ItemCardContainerBindingImpl;
import com.jaldelor.id.databinding.ItemLangaugeBindingImpl;
import com.jaldelor.id.databinding.ItemMenuOptionsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal constants run 1 to 18 and must stay above 0: SparseIntArray.get returns 0 for an
   * absent key, and both getDataBinder overloads treat 0 as an unknown layout. Adding a layout
   * means a new constant, a put below, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYACCESSTERMSOFUSE = 1;

  private static final int LAYOUT_ACTIVITYACTIVATION = 2;

  private static final int LAYOUT_ACTIVITYBIOACTIVATION = 3;

  private static final int LAYOUT_ACTIVITYCREDENTIALINFO = 4;

  private static final int LAYOUT_ACTIVITYDEVICELIST = 5;

  private static final int LAYOUT_ACTIVITYDOCUMENTVIEW = 6;

  private static final int LAYOUT_ACTIVITYFULLSCREENQRCODE2 = 7;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYTHEMESELECTION = 10;

  private static final int LAYOUT_ACTIVITYWIZARD = 11;

  private static final int LAYOUT_ACTIVITYWIZZARDINTRO = 12;

  private static final int LAYOUT_CUSTOMDIALOGALERT = 13;

  private static final int LAYOUT_DIALOGINPUTOPTIONS = 14;

  private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 15;

  private static final int LAYOUT_ITEMCARDCONTAINER = 16;

  private static final int LAYOUT_ITEMLANGAUGE = 17;

  private static final int LAYOUT_ITEMMENUOPTIONS = 18;

  /**
   * Maps R.layout ids to the constants above; the initial capacity of 18 equals the number of puts
   * in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // A layout left out here makes both getDataBinder overloads return null for it even though its
    // switch case exists, because the lookup yields 0 before the switch is reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_access_terms_of_use, LAYOUT_ACTIVITYACCESSTERMSOFUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activation, LAYOUT_ACTIVITYACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bio_activation, LAYOUT_ACTIVITYBIOACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credential_info, LAYOUT_ACTIVITYCREDENTIALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_list, LAYOUT_ACTIVITYDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_view, LAYOUT_ACTIVITYDOCUMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_screen_qrcode2, LAYOUT_ACTIVITYFULLSCREENQRCODE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_theme_selection, LAYOUT_ACTIVITYTHEMESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wizard, LAYOUT_ACTIVITYWIZARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wizzard_intro, LAYOUT_ACTIVITYWIZZARDINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog_alert, LAYOUT_CUSTOMDIALOGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_options, LAYOUT_DIALOGINPUTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_policy, LAYOUT_FRAGMENTPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_container, LAYOUT_ITEMCARDCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_langauge, LAYOUT_ITEMLANGAUGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_options, LAYOUT_ITEMMENUOPTIONS);
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.activity_main looks up to 9, and
   * with tag "layout/activity_main_0" an ActivityMainBindingImpl is returned; the same id with tag
   * "layout/activity_main_1" throws IllegalArgumentException. An id missing from the lookup
   * returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for mapped layouts, and a null tag throws RuntimeException before the
      // switch, so a mapped layout never quietly yields null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case matches with equals on a string literal, so the tag must be a String with
      // exactly that text; any other object or text falls to the throw inside the same case, never
      // to another case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCESSTERMSOFUSE: {
          if("layout/activity_access_terms_of_use_0".equals(tag)) {
            return new ActivityAccessTermsOfUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_access_terms_of_use is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACTIVATION: {
          if("layout/activity_activation_0".equals(tag)) {
            return new ActivityActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIOACTIVATION: {
          if("layout/activity_bio_activation_0".equals(tag)) {
            return new ActivityBioActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bio_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDENTIALINFO: {
          if("layout/activity_credential_info_0".equals(tag)) {
            return new ActivityCredentialInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credential_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICELIST: {
          if("layout/activity_device_list_0".equals(tag)) {
            return new ActivityDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENTVIEW: {
          if("layout/activity_document_view_0".equals(tag)) {
            return new ActivityDocumentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_view is invalid. Received: " + tag);
        }
        // Each layout's name appears in three places that must agree: here as
        // activity_full_screen_qrcode2, in INTERNAL_LAYOUT_ID_LOOKUP, and as a key of
        // InnerLayoutIdLookup; renaming it in only one place breaks the match.
        case  LAYOUT_ACTIVITYFULLSCREENQRCODE2: {
          if("layout/activity_full_screen_qrcode2_0".equals(tag)) {
            return new ActivityFullScreenQrcode2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_screen_qrcode2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHEMESELECTION: {
          if("layout/activity_theme_selection_0".equals(tag)) {
            return new ActivityThemeSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_theme_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIZARD: {
          if("layout/activity_wizard_0".equals(tag)) {
            return new ActivityWizardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wizard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIZZARDINTRO: {
          if("layout/activity_wizzard_intro_0".equals(tag)) {
            return new ActivityWizzardIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wizzard_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGALERT: {
          if("layout/custom_dialog_alert_0".equals(tag)) {
            return new CustomDialogAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTOPTIONS: {
          if("layout/dialog_input_options_0".equals(tag)) {
            return new DialogInputOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACYPOLICY: {
          if("layout/fragment_privacy_policy_0".equals(tag)) {
            return new FragmentPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDCONTAINER: {
          if("layout/item_card_container_0".equals(tag)) {
            return new ItemCardContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGAUGE: {
          if("layout/item_langauge_0".equals(tag)) {
            return new ItemLangaugeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_langauge is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUOPTIONS: {
          if("layout/item_menu_options_0".equals(tag)) {
            return new ItemMenuOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_options is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP: all 18 constants have a
    // case, and every case returns or throws.
    return null;
  }

  /**
   * Variant for layouts bound from several root views. A null or empty array returns null at once;
   * for a mapped id only the tag of views[0] is checked, and a null tag throws. There is no switch
   * here, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check above: "layout/activity_main_0" gives R.layout.activity_main, while a
   * null tag, an unknown tag or a suffix other than _0 gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and tmpVal is tested before unboxing because
    // unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, e.g. 10 gives "viewModel" and 0 gives "_all"; any id
   * outside 0 to 10 returns null, the SparseArray default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mapper from the androidx base-adapters library so bindings this class does not know
   * can be resolved there; a fresh one-element list and mapper are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on first access to sKeys, not when the outer class loads;
   * its ids and names must match the constants in BR one for one, capacity 11 included.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "btnLeft");
      sKeys.put(2, "btnRight");
      sKeys.put(3, "data");
      sKeys.put(4, "hint");
      sKeys.put(5, "input");
      sKeys.put(6, "item");
      sKeys.put(7, "message");
      sKeys.put(8, "text");
      sKeys.put(9, "title");
      sKeys.put(10, "viewModel");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId; its keys must be the very literals the switch in
   * getDataBinder compares, or a tag accepted there maps to 0 here. Values are R.layout ids, not
   * the internal constants.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/activity_access_terms_of_use_0", R.layout.activity_access_terms_of_use);
      sKeys.put("layout/activity_activation_0", R.layout.activity_activation);
      sKeys.put("layout/activity_bio_activation_0", R.layout.activity_bio_activation);
      sKeys.put("layout/activity_credential_info_0", R.layout.activity_credential_info);
      sKeys.put("layout/activity_device_list_0", R.layout.activity_device_list);
      sKeys.put("layout/activity_document_view_0", R.layout.activity_document_view);
      sKeys.put("layout/activity_full_screen_qrcode2_0", R.layout.activity_full_screen_qrcode2);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_theme_selection_0", R.layout.activity_theme_selection);
      sKeys.put("layout/activity_wizard_0", R.layout.activity_wizard);
      sKeys.put("layout/activity_wizzard_intro_0", R.layout.activity_wizzard_intro);
      sKeys.put("layout/custom_dialog_alert_0", R.layout.custom_dialog_alert);
      sKeys.put("layout/dialog_input_options_0", R.layout.dialog_input_options);
      sKeys.put("layout/fragment_privacy_policy_0", R.layout.fragment_privacy_policy);
      sKeys.put("layout/item_card_container_0", R.layout.item_card_container);
      sKeys.put("layout/item_langauge_0", R.layout.item_langauge);
      sKeys.put("layout/item_menu_options_0", R.layout.item_menu_options);
    }
  }
}
