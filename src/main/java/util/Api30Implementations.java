package util;

import java.util.Map;
import java.util.function.Predicate;

import hu.selronia.quatedex.ui.watch_face.ResourceEntryFunction;

/**
 * Filters over a watch face's resources (the release build merged them into one class; kind picks
 * the filter). Kind 10 keeps the face's fonts that hold data (the font lists read them: keys in
 * FontLoader.fontDirectory); kinds 9 and 11 keep the keys in the character folder (a folder's
 * own key, and its sections' keys: a base name followed by the name of a character section, see
 * FontLoader.sectionResourceKey); kind 12 keeps the section keys alone.
 */
public final class Api30Implementations implements Predicate<Object> {
    public final int kind;

    public Api30Implementations(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            case 10: {
                byte[] data = (byte[]) ((Map.Entry) item).getValue();
                return data != null && data.length > 0
                        && ((String) ((Map.Entry) item).getKey()).startsWith(app.ui3.FontLoader.fontDirectory);
            }
            case 9:
            case 11:
                // every key in the character folder, a new (still empty) folder's own key too
                return ((String) item).startsWith(watchface.ResourceKind.resourceCharacter.getDirectoryName());
            default:
                return ResourceEntryFunction.characterSuffix((String) item) != null;
        }
    }
}
