package model;

/**
 * The value an ad earned, handed to the ValueListener as it is.
 */
public final class PaidValue {
}
