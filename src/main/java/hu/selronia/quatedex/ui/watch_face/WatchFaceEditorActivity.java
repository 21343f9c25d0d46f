package hu.selronia.quatedex.ui.watch_face;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Picks the language of the texts that a custom watch face draws (day names and the like). It
 * lists "DEFAULT" (the phone's language) and each available language, and hands the chosen tag
 * back in {@link #EXTRA_RESULT_VALUE}.
 */
public final class WatchFaceEditorActivity extends AppCompatActivity {
    public static final String EXTRA_RESULT_VALUE = "app.example.extra.RESULT_BOTTOM_EDITOR_VALUE";
    public static final String DEFAULT_LOCALE = "DEFAULT";

    public ListView listView;
    public final List<String> tags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TreeMap<String, String> byName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Locale locale : Locale.getAvailableLocales()) {
            if (!locale.getLanguage().isEmpty() && locale.getCountry().isEmpty() && locale.getVariant().isEmpty()) {
                byName.put(locale.getDisplayName(locale), locale.toLanguageTag());
            }
        }
        List<String> names = new ArrayList<>();
        names.add(DEFAULT_LOCALE);
        tags.add(DEFAULT_LOCALE);
        names.addAll(byName.keySet());
        tags.addAll(byName.values());

        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_VALUE, tags.get(position)));
            finish();
        });
        setContentView(listView);
    }
}
