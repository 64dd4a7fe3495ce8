package net.garlevel.hbt_wallet.components.addcreditcard

/**
 * File-private request code, not visible outside this file.
 */
private const val MY_SCAN_REQUEST_CODE = 1001
