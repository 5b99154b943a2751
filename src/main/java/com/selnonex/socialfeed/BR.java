/*
 * Integer ids naming bindable variables. In the code shown, post (1) is the id
 * ItemSocialFeedPostBindingImpl accepts in setVariable and reports through notifyPropertyChanged,
 * and DataBinderMapperImpl names only 0 and 1 when converting ids back to strings.
 */
package com.selnonex.socialfeed;

public class BR {
  public static final int _all = 0;

  public static final int backAction = 10;

  public static final int button = 9;

  public static final int callback = 13;

  public static final int card = 16;

  public static final int characteristic = 20;

  public static final int clockIn = 8;

  public static final int fact = 5;

  public static final int image = 2;

  public static final int item = 3;

  public static final int message = 7;

  public static final int person = 12;

  public static final int pfViewModel = 21;

  public static final int post = 1;

  public static final int quickReply = 4;

  public static final int reminder = 6;

  public static final int row = 19;

  public static final int sticker = 17;

  public static final int tag = 15;

  public static final int toolbarPageName = 11;

  public static final int viewModel = 14;

  public static final int webViewModel = 18;
}
