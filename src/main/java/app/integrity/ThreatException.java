/*
 * Exception carrying an integer code with a message and optional cause, all passed to
 * CodedException; SecretKeyStoreHandler throws it with -7779 on key mismatch.
 */
package app.integrity;

public class ThreatException extends CodedException {
    public ThreatException(int checkLevel, String message) {
        super(checkLevel, message);
    }

    public ThreatException(int checkLevel, String message, Throwable cause) {
        super(checkLevel, message, cause);
    }
}
