package unnamed;

// -----
// Application exception with an optional message.
//
public final class AppException extends AppError {

    public AppException() {
    }

    /**
     * Passes the message to AppError; this class adds no state.
     */
    public AppException(String msg) {
        super(msg);
    }
}
