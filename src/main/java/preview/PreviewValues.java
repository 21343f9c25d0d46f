package preview;

import java.util.Calendar;

/**
 * The moment the editor's preview shows: its time and date fields fill the preview's texts and
 * hands. Taken when the editor opens, so the preview stays still while it is edited.
 */
public final class PreviewValues {

    public final Calendar time = Calendar.getInstance();

    public PreviewValues() {
    }
}
