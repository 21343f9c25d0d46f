package adsession;

/** Who reports an ad session's impression. */
public enum ImpressionOwner {
    NATIVE, JAVASCRIPT, NONE
}
