package font;

/** Font files a custom watch face can carry. */
public enum FontType {
    TTF("ttf");

    public final String extension;

    FontType(String extension) {
        this.extension = extension;
    }
}
