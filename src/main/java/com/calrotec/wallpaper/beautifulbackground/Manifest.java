/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.calrotec.wallpaper.beautifulbackground;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.calrotec.wallpaper.beautifulbackground.permission.C2D_MESSAGE";
    }
}
