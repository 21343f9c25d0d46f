package preview;

import app.detection.model.AdSessionContext;

import java.util.Calendar;

/**
 * The moment the editor's preview shows: its time and date fields fill the preview's texts and
 * hands. Taken when the editor opens, so the preview stays still while it is edited.
 */
public final class PreviewValues {

    public final Calendar time = Calendar.getInstance();
    // the watch-face locale's texts (the editor makes one as it opens): separators, weekday names, unit
    public final AdSessionContext texts = new AdSessionContext();

    public PreviewValues() {
    }
}
