package holder;

/**
 * Type of the shared instance slot of com.bumptech.glide.COm1_2.
 */
public final class InstanceHolder {}
