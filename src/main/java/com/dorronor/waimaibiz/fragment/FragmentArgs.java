/*
 * Holds two private argument key constants, "param1" and "param2".
 */
package com.dorronor.waimaibiz.fragment;

public final class FragmentArgs {
   private static final String PARAM1_KEY = "param1";
   private static final String PARAM2_KEY = "param2";
}
