/*
 * Maps this module's layout resources and view tags to the binding classes that serve them.
 * getDataBinder turns a resource id into a local code, checks the root view's tag, and only then
 * builds FragmentSocialBindingImpl or ItemSocialFeedPostBindingImpl. getLayoutId and
 * convertBrIdToString answer the reverse lookups, and collectDependencies lists the mappers of two
 * other modules.
 */
package com.selnonex.socialfeed;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.selnonex.socialfeed.databinding.FragmentSocialBindingImpl;
import com.selnonex.socialfeed.databinding.ItemSocialFeedPostBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
   * the layout is not from this module.
   */
  private static final int LAYOUT_FRAGMENTSOCIAL = 1;

  private static final int LAYOUT_ITEMSOCIALFEEDPOST = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.socialfeed.R.layout.fragment_social, LAYOUT_FRAGMENTSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnonex.socialfeed.R.layout.item_social_feed_post, LAYOUT_ITEMSOCIALFEEDPOST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag must equal the layout name with the suffix _0; a null tag throws
      // RuntimeException and any other tag throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSOCIAL: {
          if ("layout/fragment_social_0".equals(tag)) {
            return new FragmentSocialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_social is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOCIALFEEDPOST: {
          if ("layout/item_social_feed_post_0".equals(tag)) {
            return new ItemSocialFeedPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_social_feed_post is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is bound over several root views, so after checking the first view's tag this
    // method returns null even for a known layout.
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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check above: the tag string maps back to its layout resource id, and an
    // unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are mapped; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selnonex.pfcore.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "post");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_social_0", com.selnonex.socialfeed.R.layout.fragment_social);
      sKeys.put("layout/item_social_feed_post_0", com.selnonex.socialfeed.R.layout.item_social_feed_post);
    }
  }
}
