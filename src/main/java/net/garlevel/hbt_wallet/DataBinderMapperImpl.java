/*
 * Builds data-binding objects for the app's layouts. A layout resource id given to getDataBinder
 * is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The switch on that
 * number then checks the root view's tag against the one tag string that layout expects, and
 * constructs the matching binding class. getLayoutId goes the other way, from a tag string to a
 * layout resource id, through the InnerLayoutIdLookup map, and convertBrIdToString names binding
 * variable ids through InnerBrLookup. The switch and both layout lookups must list the same
 * layouts and tag strings for a view to round-trip.
 */
package net.garlevel.hbt_wallet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.garlevel.hbt_wallet.databinding.ActivityMainBindingImpl;
import net.garlevel.hbt_wallet.databinding.AdminTransportConfirmedHeaderBindingImpl;
import net.garlevel.hbt_wallet.databinding.AdminUtilityChildViewBindingImpl;
import net.garlevel.hbt_wallet.databinding.AdminUtilityHeaderViewBindingImpl;
import net.garlevel.hbt_wallet.databinding.AdmminPropertyItemBindingImpl;
import net.garlevel.hbt_wallet.databinding.BillingDetailCreditCardViewBindingImpl;
import net.garlevel.hbt_wallet.databinding.CategoryDropdownAdapterItemBindingImpl;
import net.garlevel.hbt_wallet.databinding.ContactItemHeaderBindingImpl;
import net.garlevel.hbt_wallet.databinding.ContactItemViewBindingImpl;
import net.garlevel.hbt_wallet.databinding.CreditCardListItemBindingImpl;
import net.garlevel.hbt_wallet.databinding.DependentViewItemBindingImpl;
import net.garlevel.hbt_wallet.databinding.FragmentContactUsBindingImpl;
import net.garlevel.hbt_wallet.databinding.FragmentProfileBindingImpl;
import net.garlevel.hbt_wallet.databinding.GalleryPopupViewBindingImpl;
import net.garlevel.hbt_wallet.databinding.MessageLayoutOtherBubbleBindingImpl;
import net.garlevel.hbt_wallet.databinding.MessageListItemBindingImpl;
import net.garlevel.hbt_wallet.databinding.MessageListItemHeaderBindingImpl;
import net.garlevel.hbt_wallet.databinding.MessageUserListItemBindingImpl;
import net.garlevel.hbt_wallet.databinding.MessagingLayoutUserBubbleBindingImpl;
import net.garlevel.hbt_wallet.databinding.PreApprovalAdapterItemBindingImpl;
import net.garlevel.hbt_wallet.databinding.ProfileBasicInformationBindingImpl;
import net.garlevel.hbt_wallet.databinding.ProfileBillingInformationBindingImpl;
import net.garlevel.hbt_wallet.databinding.RestaurantAdapterViewBindingImpl;
import net.garlevel.hbt_wallet.databinding.TableCellBindingImpl;
import net.garlevel.hbt_wallet.databinding.TableCellHeaderViewBindingImpl;
import net.garlevel.hbt_wallet.databinding.TermsConditionsItemBindingImpl;
import net.garlevel.hbt_wallet.databinding.TransportListCompletedItemBindingImpl;
import net.garlevel.hbt_wallet.databinding.TransportListViewItemBindingImpl;
import net.garlevel.hbt_wallet.databinding.UserCardItemBindingImpl;
import net.garlevel.hbt_wallet.databinding.UtilitiesAdapterItemBindingImpl;
import net.garlevel.hbt_wallet.databinding.WalletTransactionHistoryViewBindingImpl;

/**
 * Extends the androidx DataBinderMapper so the binding framework can ask it for bindings, tag
 * lookups and variable names; it holds no instance state, only the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run without gaps to 31. SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats 0 as an unknown layout. Each number must be unique and
   * have a matching switch case.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ADMINTRANSPORTCONFIRMEDHEADER = 2;

  private static final int LAYOUT_ADMINUTILITYCHILDVIEW = 3;

  private static final int LAYOUT_ADMINUTILITYHEADERVIEW = 4;

  private static final int LAYOUT_ADMMINPROPERTYITEM = 5;

  private static final int LAYOUT_BILLINGDETAILCREDITCARDVIEW = 6;

  private static final int LAYOUT_CATEGORYDROPDOWNADAPTERITEM = 7;

  private static final int LAYOUT_CONTACTITEMHEADER = 8;

  private static final int LAYOUT_CONTACTITEMVIEW = 9;

  private static final int LAYOUT_CREDITCARDLISTITEM = 10;

  private static final int LAYOUT_DEPENDENTVIEWITEM = 11;

  private static final int LAYOUT_FRAGMENTCONTACTUS = 12;

  private static final int LAYOUT_FRAGMENTPROFILE = 13;

  private static final int LAYOUT_GALLERYPOPUPVIEW = 14;

  private static final int LAYOUT_MESSAGELAYOUTOTHERBUBBLE = 15;

  private static final int LAYOUT_MESSAGELISTITEM = 16;

  private static final int LAYOUT_MESSAGELISTITEMHEADER = 17;

  private static final int LAYOUT_MESSAGEUSERLISTITEM = 18;

  private static final int LAYOUT_MESSAGINGLAYOUTUSERBUBBLE = 19;

  private static final int LAYOUT_PREAPPROVALADAPTERITEM = 20;

  private static final int LAYOUT_PROFILEBASICINFORMATION = 21;

  private static final int LAYOUT_PROFILEBILLINGINFORMATION = 22;

  private static final int LAYOUT_RESTAURANTADAPTERVIEW = 23;

  private static final int LAYOUT_TABLECELL = 24;

  private static final int LAYOUT_TABLECELLHEADERVIEW = 25;

  private static final int LAYOUT_TERMSCONDITIONSITEM = 26;

  private static final int LAYOUT_TRANSPORTLISTCOMPLETEDITEM = 27;

  private static final int LAYOUT_TRANSPORTLISTVIEWITEM = 28;

  private static final int LAYOUT_USERCARDITEM = 29;

  private static final int LAYOUT_UTILITIESADAPTERITEM = 30;

  /**
   * Last local number; it equals the entry count of 31 used to size both layout tables, so adding
   * a layout means a new number here, a put in each layout static block and a new switch case.
   */
  private static final int LAYOUT_WALLETTRANSACTIONHISTORYVIEW = 31;

  /**
   * Maps R.layout resource ids, which are arbitrary ints, to the dense local numbers above so
   * getDataBinder can switch on a compact range; 31 is only an initial size, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Filled once during class initialisation, before any getDataBinder call can read it; a layout
    // missing here makes getDataBinder return null for it instead of building a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admin_transport_confirmed_header, LAYOUT_ADMINTRANSPORTCONFIRMEDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admin_utility_child_view, LAYOUT_ADMINUTILITYCHILDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admin_utility_header_view, LAYOUT_ADMINUTILITYHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admmin_property_item, LAYOUT_ADMMINPROPERTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.billing_detail_credit_card_view, LAYOUT_BILLINGDETAILCREDITCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_dropdown_adapter_item, LAYOUT_CATEGORYDROPDOWNADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_item_header, LAYOUT_CONTACTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_item_view, LAYOUT_CONTACTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_list_item, LAYOUT_CREDITCARDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dependent_view_item, LAYOUT_DEPENDENTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_us, LAYOUT_FRAGMENTCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_popup_view, LAYOUT_GALLERYPOPUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_layout_other_bubble, LAYOUT_MESSAGELAYOUTOTHERBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_list_item, LAYOUT_MESSAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_list_item_header, LAYOUT_MESSAGELISTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_user_list_item, LAYOUT_MESSAGEUSERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messaging_layout_user_bubble, LAYOUT_MESSAGINGLAYOUTUSERBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pre_approval_adapter_item, LAYOUT_PREAPPROVALADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_basic_information, LAYOUT_PROFILEBASICINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_billing_information, LAYOUT_PROFILEBILLINGINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restaurant_adapter_view, LAYOUT_RESTAURANTADAPTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.table_cell, LAYOUT_TABLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.table_cell_header_view, LAYOUT_TABLECELLHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_conditions_item, LAYOUT_TERMSCONDITIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transport_list_completed_item, LAYOUT_TRANSPORTLISTCOMPLETEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transport_list_view_item, LAYOUT_TRANSPORTLISTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_card_item, LAYOUT_USERCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.utilities_adapter_item, LAYOUT_UTILITIESADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_transaction_history_view, LAYOUT_WALLETTRANSACTIONHISTORYVIEW);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. Example: for
   * R.layout.table_cell the lookup yields 24, and the LAYOUT_TABLECELL case checks that the view's
   * tag equals "layout/table_cell_0". On a match it returns a new TableCellBindingImpl; otherwise
   * it throws IllegalArgumentException quoting the received tag. A layoutId not in the table gives
   * 0 and ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go further; a zero lookup skips straight to the null return, so the tag
    // of a view from an unlisted layout is never read.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched against its expected
      // string, so it fails with RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so for a known layout control never falls
      // out of the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The expected string's equals is called on the tag, so a tag that is not an equal
          // String fails the comparison and leads to the exception below rather than a
          // NullPointerException or cast error.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ADMINTRANSPORTCONFIRMEDHEADER: {
          if ("layout/admin_transport_confirmed_header_0".equals(tag)) {
            return new AdminTransportConfirmedHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for admin_transport_confirmed_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ADMINUTILITYCHILDVIEW: {
          if ("layout/admin_utility_child_view_0".equals(tag)) {
            return new AdminUtilityChildViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for admin_utility_child_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ADMINUTILITYHEADERVIEW: {
          if ("layout/admin_utility_header_view_0".equals(tag)) {
            return new AdminUtilityHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for admin_utility_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ADMMINPROPERTYITEM: {
          if ("layout/admmin_property_item_0".equals(tag)) {
            return new AdmminPropertyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for admmin_property_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLINGDETAILCREDITCARDVIEW: {
          if ("layout/billing_detail_credit_card_view_0".equals(tag)) {
            return new BillingDetailCreditCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for billing_detail_credit_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYDROPDOWNADAPTERITEM: {
          // This is the only layout whose accepted tag carries the layout-v26 folder prefix. A
          // view whose tag names the plain layout folder for it is rejected here, and getLayoutId
          // likewise knows only the v26 tag.
          if ("layout-v26/category_dropdown_adapter_item_0".equals(tag)) {
            return new CategoryDropdownAdapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_dropdown_adapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTITEMHEADER: {
          if ("layout/contact_item_header_0".equals(tag)) {
            return new ContactItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTITEMVIEW: {
          if ("layout/contact_item_view_0".equals(tag)) {
            return new ContactItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITCARDLISTITEM: {
          if ("layout/credit_card_list_item_0".equals(tag)) {
            return new CreditCardListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_card_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPENDENTVIEWITEM: {
          if ("layout/dependent_view_item_0".equals(tag)) {
            return new DependentViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dependent_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTUS: {
          if ("layout/fragment_contact_us_0".equals(tag)) {
            return new FragmentContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYPOPUPVIEW: {
          if ("layout/gallery_popup_view_0".equals(tag)) {
            return new GalleryPopupViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_popup_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGELAYOUTOTHERBUBBLE: {
          if ("layout/message_layout_other_bubble_0".equals(tag)) {
            return new MessageLayoutOtherBubbleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_layout_other_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGELISTITEM: {
          if ("layout/message_list_item_0".equals(tag)) {
            return new MessageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGELISTITEMHEADER: {
          if ("layout/message_list_item_header_0".equals(tag)) {
            return new MessageListItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_list_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEUSERLISTITEM: {
          if ("layout/message_user_list_item_0".equals(tag)) {
            return new MessageUserListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_user_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGINGLAYOUTUSERBUBBLE: {
          if ("layout/messaging_layout_user_bubble_0".equals(tag)) {
            return new MessagingLayoutUserBubbleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for messaging_layout_user_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_PREAPPROVALADAPTERITEM: {
          if ("layout/pre_approval_adapter_item_0".equals(tag)) {
            return new PreApprovalAdapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pre_approval_adapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEBASICINFORMATION: {
          if ("layout/profile_basic_information_0".equals(tag)) {
            return new ProfileBasicInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_basic_information is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEBILLINGINFORMATION: {
          if ("layout/profile_billing_information_0".equals(tag)) {
            return new ProfileBillingInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_billing_information is invalid. Received: " + tag);
        }
        case  LAYOUT_RESTAURANTADAPTERVIEW: {
          if ("layout/restaurant_adapter_view_0".equals(tag)) {
            return new RestaurantAdapterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for restaurant_adapter_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TABLECELL: {
          if ("layout/table_cell_0".equals(tag)) {
            return new TableCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for table_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_TABLECELLHEADERVIEW: {
          if ("layout/table_cell_header_view_0".equals(tag)) {
            return new TableCellHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for table_cell_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMSCONDITIONSITEM: {
          if ("layout/terms_conditions_item_0".equals(tag)) {
            return new TermsConditionsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terms_conditions_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSPORTLISTCOMPLETEDITEM: {
          if ("layout/transport_list_completed_item_0".equals(tag)) {
            return new TransportListCompletedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transport_list_completed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSPORTLISTVIEWITEM: {
          if ("layout/transport_list_view_item_0".equals(tag)) {
            return new TransportListViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transport_list_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCARDITEM: {
          if ("layout/user_card_item_0".equals(tag)) {
            return new UserCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UTILITIESADAPTERITEM: {
          if ("layout/utilities_adapter_item_0".equals(tag)) {
            return new UtilitiesAdapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for utilities_adapter_item is invalid. Received: " + tag);
        }
        // Last case; it matches LAYOUT_WALLETTRANSACTIONHISTORYVIEW, the highest local number, and
        // follows the same check-tag-then-construct steps as the others.
        case  LAYOUT_WALLETTRANSACTIONHISTORYVIEW: {
          if ("layout/wallet_transaction_history_view_0".equals(tag)) {
            return new WalletTransactionHistoryViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_transaction_history_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not in INTERNAL_LAYOUT_ID_LOOKUP, telling the caller this
    // mapper has no binding for that layout.
    return null;
  }

  /**
   * Multi-view variant: it returns null for every input. For a known layout it still demands a tag
   * on the first view, throwing RuntimeException when views[0] has none. A null or empty array
   * returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id translation as the single-view method; 0 again means the layout is not
    // known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the remaining elements of views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string such as "layout/table_cell_0" back to R.layout.table_cell. It returns 0 for
   * a null tag or for any string not listed, for example "layout/table_cell_1".
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before touching InnerLayoutIdLookup, so a null tag returns 0 without initialising
    // that holder class.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing key from throwing NullPointerException on unboxing and turns
    // it into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name by SparseArray lookup. For example, 3 gives
   * "viewModel", 0 gives "_all", and an id outside 0 to 3 gives null, since SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, naming the androidx base adapters mapper so the
   * framework can use it as well as this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for variable-id names; as a nested static class its table is built only when sKeys is
   * first read, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Ids run densely from 0 to 3, matching the SparseArray capacity of 4, with id 0 as the
      // "_all" entry.
      sKeys.put(0, "_all");
      sKeys.put(1, "firstMsg");
      sKeys.put(2, "isCompose");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId; its static block runs on first access to
   * sKeys, so the HashMap is not built until a non-null tag is looked up.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Keys must be the exact strings getDataBinder compares tags against. A tag recognised here
      // but spelled differently in the switch would map to a layout whose binding call then
      // throws.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/admin_transport_confirmed_header_0", R.layout.admin_transport_confirmed_header);
      sKeys.put("layout/admin_utility_child_view_0", R.layout.admin_utility_child_view);
      sKeys.put("layout/admin_utility_header_view_0", R.layout.admin_utility_header_view);
      sKeys.put("layout/admmin_property_item_0", R.layout.admmin_property_item);
      sKeys.put("layout/billing_detail_credit_card_view_0", R.layout.billing_detail_credit_card_view);
      sKeys.put("layout-v26/category_dropdown_adapter_item_0", R.layout.category_dropdown_adapter_item);
      sKeys.put("layout/contact_item_header_0", R.layout.contact_item_header);
      sKeys.put("layout/contact_item_view_0", R.layout.contact_item_view);
      sKeys.put("layout/credit_card_list_item_0", R.layout.credit_card_list_item);
      sKeys.put("layout/dependent_view_item_0", R.layout.dependent_view_item);
      sKeys.put("layout/fragment_contact_us_0", R.layout.fragment_contact_us);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/gallery_popup_view_0", R.layout.gallery_popup_view);
      sKeys.put("layout/message_layout_other_bubble_0", R.layout.message_layout_other_bubble);
      sKeys.put("layout/message_list_item_0", R.layout.message_list_item);
      sKeys.put("layout/message_list_item_header_0", R.layout.message_list_item_header);
      sKeys.put("layout/message_user_list_item_0", R.layout.message_user_list_item);
      sKeys.put("layout/messaging_layout_user_bubble_0", R.layout.messaging_layout_user_bubble);
      sKeys.put("layout/pre_approval_adapter_item_0", R.layout.pre_approval_adapter_item);
      sKeys.put("layout/profile_basic_information_0", R.layout.profile_basic_information);
      sKeys.put("layout/profile_billing_information_0", R.layout.profile_billing_information);
      sKeys.put("layout/restaurant_adapter_view_0", R.layout.restaurant_adapter_view);
      sKeys.put("layout/table_cell_0", R.layout.table_cell);
      sKeys.put("layout/table_cell_header_view_0", R.layout.table_cell_header_view);
      sKeys.put("layout/terms_conditions_item_0", R.layout.terms_conditions_item);
      sKeys.put("layout/transport_list_completed_item_0", R.layout.transport_list_completed_item);
      sKeys.put("layout/transport_list_view_item_0", R.layout.transport_list_view_item);
      sKeys.put("layout/user_card_item_0", R.layout.user_card_item);
      sKeys.put("layout/utilities_adapter_item_0", R.layout.utilities_adapter_item);
      // Last of 31 entries, one per local layout number; a layout listed in
      // INTERNAL_LAYOUT_ID_LOOKUP but not here makes getLayoutId return 0 for its tag.
      sKeys.put("layout/wallet_transaction_history_view_0", R.layout.wallet_transaction_history_view);
    }
  }
}
