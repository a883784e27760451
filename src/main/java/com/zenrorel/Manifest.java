/*
 * Holds the name string of the app's custom C2D_MESSAGE permission.
 */
package com.zenrorel;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zenrorel.permission.C2D_MESSAGE";
    }
}
