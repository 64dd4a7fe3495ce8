package net.garlevel.hbt_wallet;

/**
 * Ids of the data-binding variables, as the data-binding compiler numbers them (alphabetically, 0 is
 * _all). DataBinderMapperImpl's InnerBrLookup and the binding classes use the same values.
 */
public class BR {
  public static final int _all = 0;

  public static final int firstMsg = 1;

  public static final int isCompose = 2;

  public static final int viewModel = 3;
}
