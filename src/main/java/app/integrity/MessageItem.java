/*
 * Wraps a text message as a report item; two messages from one monitor are equal when their texts
 * match.
 */
package app.integrity;

/**
 * A message a check left.
 */
public class MessageItem extends ReportItem {

    public final String message;

    public MessageItem(String monitor, String message) {
        super(monitor);
        this.message = message;
    }

    @Override
    public Object content() {
        return message;
    }
}
