/*
 * Holds two fixed int identifiers, set once when the class initializes.
 */
package uk.co.talnonia.android_fab.i;

public final class d {
    public static final int a;
    public static final int b;

    static {
        // Values are assigned at class load, not folded in at compile time.
        a = 2131558501;
        b = 2131558823;
    }
}
