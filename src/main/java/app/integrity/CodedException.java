/*
 * Pairs an exception message, and optionally its cause, with a numeric code that callers read
 * through the public field or getCode().
 */
package app.integrity;

/**
 * An exception that carries a numeric code.
 */
public class CodedException extends Exception {

    public final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CodedException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
