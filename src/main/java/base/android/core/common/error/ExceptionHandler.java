package base.android.core.common.error;

/**
 * Turns an error into a message to show.
 */
public class ExceptionHandler {
    public String handle(Throwable e) {
        // An error without a message still gets one, as a null message clears what is shown.
        String message = e.getMessage();
        return message != null ? message : "Something went wrong";
    }
}
