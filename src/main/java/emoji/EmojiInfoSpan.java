package emoji;

/** The span that marks where an emoji stands in a text. */
public final class EmojiInfoSpan {
    public final EmojiInfo info;

    public EmojiInfoSpan(EmojiInfo info) {
        this.info = info;
    }
}
