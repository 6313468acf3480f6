package model;

/**
 * An ad error, identified by its code.
 */
public class ErrorInfo {
    public final int code;

    public ErrorInfo(int code) {
        this.code = code;
    }
}
