package hu.selronia.quatedex.ui.watch_face;

import java.util.Map;
import java.util.function.Function;

import app.ui3.FontLoader;
import watchface.SectionGroup;
import watchface.SectionType;

/**
 * Mappings over watch face files and resources (the release build merged them into one class;
 * kind picks the mapping). Kind 2: a watch face file's name without its extension; kinds 3 and 6:
 * a character resource key without its section name (the resource's base name); kind 4: a
 * resource entry's key; kind 5: its data.
 */
public final class ResourceEntryFunction implements Function<Object, Object> {
    public final int kind;

    public ResourceEntryFunction(int kind) {
        this.kind = kind;
    }

    /** The character section name that ends the key, or null when the key is no character resource's. */
    public static String characterSuffix(String key) {
        for (SectionType sectionType : SectionGroup.characterSection.getSectionTypes()) {
            if (key.endsWith(sectionType.name()) && key.length() > sectionType.name().length()) {
                return sectionType.name();
            }
        }
        return null;
    }

    @Override
    public Object apply(Object item) {
        switch (kind) {
            case 2: {
                String name = (String) item;
                String extension = "." + FontLoader.watchFaceExtension;
                return name.endsWith(extension) ? name.substring(0, name.length() - extension.length()) : name;
            }
            case 4:
                return ((Map.Entry) item).getKey();
            case 5:
                return ((Map.Entry) item).getValue();
            default: {
                String key = (String) item;
                String suffix = characterSuffix(key);
                return suffix == null ? key : key.substring(0, key.length() - suffix.length());
            }
        }
    }
}
