package watchface;

import java.util.ArrayList;

/**
 * The characters that a face's glyph images cover, in the order of their frames: a character's
 * index is the frame that draws it, -1 when the face has no glyph for it.
 */
public final class CharacterMap {
    private final ArrayList<String> characters = new ArrayList<>();

    public void add(String character) {
        characters.add(character);
    }

    public int indexOf(String character) {
        return characters.indexOf(character);
    }
}
