/*
 * Declares an empty public class; it holds no fields or methods.
 */
package net.garlevel.hbt_wallet;

public class DataBindingTriggerClass {
}
