package net.garlevel.hbt_wallet

import androidx.fragment.app.Fragment

/**
 * The base of the app's screens: an androidx Fragment, so that each screen can find its
 * NavController.
 */
abstract class BaseInputFragment : Fragment()
