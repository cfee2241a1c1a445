/*
 * Exposes this package's C2D_MESSAGE permission name as a constant string.
 */
package com.david.metaltriviallite;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE=
                "com.david.metaltriviallite.permission.C2D_MESSAGE";
    }
}
