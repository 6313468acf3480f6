package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's mapper base class, which is not served here. It holds
 * nothing, since the built mapper overrides nothing.
 */
public abstract class DataBinderMapper {
}
