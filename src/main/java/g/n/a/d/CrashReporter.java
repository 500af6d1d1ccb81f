package g.n.a.d;

/**
 * The app's crash reporter. No crash service is wired in, so it holds nothing yet.
 */
public final class CrashReporter {
}
