package g.n.a.a.b;

/**
 * The app's event tracker. No screen tracks events yet, so it holds nothing.
 */
public final class EventTracker {
}
