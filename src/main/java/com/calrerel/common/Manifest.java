/*
 * Exposes one permission name as a compile-time string constant.
 */
package com.calrerel.common;

public final class Manifest {
    public static final class permission {
        /**
         * Its package prefix differs from the package this class is in.
         */
        public static final String C2D_MESSAGE = "com.miralix.bestcardgames.permission.C2D_MESSAGE";
    }
}
