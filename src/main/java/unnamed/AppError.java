package unnamed;

/**
 * Unchecked application error with an optional message.
 */
public class AppError extends RuntimeException {

    public AppError() {
    }

    public AppError(String msg) {
        super(msg);
    }
}
