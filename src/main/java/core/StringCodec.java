package core;

import common.StringUtils;

/** The code's hidden names under the name the purchase and blood-pressure screens call; see StringUtils.decode. */
public final class StringCodec {
    private StringCodec() {}

    public static String decode(int shift, byte[] bytes) {
        return StringUtils.decode(shift, bytes);
    }
}
