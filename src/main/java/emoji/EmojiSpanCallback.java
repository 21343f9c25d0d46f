package emoji;

/** Told of each emoji found in a text; getResult hands back the text with its spans. */
public interface EmojiSpanCallback {
    boolean addSpan(CharSequence text, int start, int end, EmojiInfo info);

    Object getResult();
}
