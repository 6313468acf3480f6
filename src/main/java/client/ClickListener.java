package client;

/**
 * Hears that the ad was clicked.
 */
public interface ClickListener {
    void onClick();
}
