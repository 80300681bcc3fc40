/*
 * Holds the package-qualified C2D_MESSAGE permission string as a constant for code to reference.
 */
package com.quamemex.semanasantabaena.semanasantabaena;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.quamemex.semanasantabaena.permission.C2D_MESSAGE";
    }
}
