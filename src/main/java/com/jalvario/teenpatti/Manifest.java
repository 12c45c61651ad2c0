/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package com.jalvario.teenpatti;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jalvario.teenpatti.permission.C2D_MESSAGE";
    }
}
