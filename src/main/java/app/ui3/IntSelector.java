package app.ui3;

import app.core2.PacketCodec;

import hu.selronia.quatedex.db.ContactEntity;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditPreviewView;

import java.util.UUID;
import java.util.function.ToIntFunction;

import watchface.PreviewImage;
import watchface.TextElement;
import watchface.WatchFaceElement;

/**
 * A {@link ToIntFunction} that extracts a specific integer property from
 * various entity objects based on a selection code (kind).
 */
public final class IntSelector implements ToIntFunction {

    /**
     * The type of property to extract from the input object.
     * <ul>
     * <li>{@code 0}: the element type code of a {@link PreviewImage}'s watch face</li>
     * <li>{@code 1}: {@link ContactEntity#getOrder()}</li>
     * <li>Other (default): the element type code of a {@link TextElement}</li>
     * </ul>
     */
    public final int kind;

    /**
     * Constructs an {@code IntSelector} with a specific selection code.
     *
     * @param kind The selection code.
     */
    public IntSelector(int kind) {
        this.kind = kind;
    }

    /**
     * Applies the extraction logic to the input object, returning the integer value
     * corresponding to the configured {@code kind}.
     *
     * @param value The object instance to extract the property from.
     * @return The integer property value.
     */
    @Override
    public int applyAsInt(Object value) {
        //noinspection SwitchIntDef
        return switch (kind) {
            // Kind 0 requires a PreviewImage. Any other input type throws ClassCastException.
            case 0 -> ((PreviewImage) value).watchFace.getWatchFaceElementType().getCode();
            case 1 -> {
                ContactEntity contactEntity = (ContactEntity) value;
                // Reading the field triggers the static initialization of PacketCodec
                UUID uuid = PacketCodec.uuid;
                // Kind 1 returns the contact's order value unchanged, so negative and zero orders
                // pass through as is.
                yield contactEntity.getOrder();
            }
            default -> {
                // The default branch requires a TextElement and reads the element type code from
                // it, just as kind 0 does for the watch face.
                WatchFaceElement element = (TextElement) value;
                int initialState = WatchFaceEditPreviewView.INITIAL_STATE;
                yield element.getWatchFaceElementType().getCode();
            }
        };
    }
}
