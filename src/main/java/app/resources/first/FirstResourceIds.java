/*
 * Holds two fixed int identifiers for other code to read.
 */
package app.resources.first;

public final class FirstResourceIds {
    public static final int firstId;
    public static final int secondId;

    static {
        // Assigned in a static block, so neither is a compile-time constant.
        firstId = 2131558494;
        secondId = 2131558979;
    }
}
