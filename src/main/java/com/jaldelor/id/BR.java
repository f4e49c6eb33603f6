/*
 * Integer ids for the eleven binding variables, 0 through 10; DataBinderMapperImpl's InnerBrLookup
 * maps each id back to the same name.
 */
package com.jaldelor.id;

/**
 * Ids of the variables used in data-binding layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int btnLeft = 1;

  public static final int btnRight = 2;

  public static final int data = 3;

  public static final int hint = 4;

  public static final int input = 5;

  public static final int item = 6;

  public static final int message = 7;

  public static final int text = 8;

  public static final int title = 9;

  public static final int viewModel = 10;
}
