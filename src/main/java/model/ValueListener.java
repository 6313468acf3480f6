package model;

/**
 * Hears of the value an ad earned.
 */
public interface ValueListener {
    void onPaidEvent(PaidValue value);
}
