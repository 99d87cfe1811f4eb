/*
 * Constants naming three custom permissions scoped to the com.mirara.waimaibiz package, for use in
 * permission declarations and checks.
 */
package com.mirara.waimaibiz;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.mirara.waimaibiz.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.mirara.waimaibiz.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.mirara.waimaibiz.permission.MIPUSH_RECEIVE";
    }
}
