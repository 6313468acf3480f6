package ads.core;

/**
 * The reward an ad grants, handed to the listeners as it is.
 */
public final class RewardItem {
}
