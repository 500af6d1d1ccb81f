/*
 * Holds two fixed int identifiers, set once during class initialization.
 */
package app.resources.second;

public final class SecondResourceIds {
    public static final int firstId;
    public static final int secondId;

    static {
        // Set here rather than inline, so callers read these at runtime.
        firstId = 2131558444;
        secondId = 2131558802;
    }
}
