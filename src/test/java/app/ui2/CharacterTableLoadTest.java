package app.ui2;

import static org.junit.Assert.assertEquals;

import app.core2.AppComponent;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.text.TextFragment;

import label.LabelItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The text screen loads the stored character replacement table (DispatchObserver 9): pairs that lack the text to find
 * or its replacement are left out, and a table that doesn't parse shows no pairs.
 */
@RunWith(RobolectricTestRunner.class)
public class CharacterTableLoadTest {
    @After
    public void noTable() {
        AppComponent.getPreferences().remove("pref_text_character_replacement_value"); // the store outlives a test
    }

    private static TextFragment opened(String table) throws Exception {
        AppComponent.getPreferences().setString("pref_text_character_replacement_value", table);
        return (TextFragment) new AppScreens().go(R.id.navigation_fragment_text);
    }

    @Test
    public void onlyWholePairsOfAParsedTableAreShown() throws Exception {
        TextFragment text = opened("[{\"f\":\"ő\",\"r\":\"o\"},{\"f\":\"ű\"},{\"r\":\"u\"},{\"f\":\"é\",\"r\":\"e\"}]");
        assertEquals(2, text.labels.size());
        for (int i = 0; i < text.labels.size(); i++) {
            LabelItem pair = (LabelItem) text.labels.get(i);
            assertEquals(pair.title.equals("ő") ? "o" : "e", pair.subtitle);
        }

        assertEquals(0, opened("[{\"f\":\"ő\",\"r\":\"o\"},{").labels.size());
    }
}
