package emoji;

/** One emoji found in a text; bit 0b100 of flags marks one that gets no span. */
public final class EmojiInfo {
    public int flags;
}
