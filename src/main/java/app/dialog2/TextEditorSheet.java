/*
 * A bottom-sheet text editor. newInstance stores the request code, an opaque caller id, the title,
 * the hint and the initial text, marks the field required, and leaves the input type at -1.
 * bindContent fills the field, focuses it and listens for the keyboard's Done action, which
 * dismisses the sheet. canDismissByUser refuses a user dismissal while the required text is empty
 * and shows an error on the input layout. getResultValue returns the current text.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hu.selronia.quatedex.R;

import java.io.Serializable;

public final class TextEditorSheet extends EditorBottomSheet implements TextView.OnEditorActionListener {

    public TextInputEditText editText;
    public TextInputLayout inputLayout;

    public static TextEditorSheet newInstance(Fragment fragment, int requestCode, Serializable serializable, String title,
            String hint, String initialText) {
        TextEditorSheet sheet = new TextEditorSheet();
        Bundle b = new Bundle();

        b.putInt("com.example.watchapp.action.REQUEST_CODE", requestCode);
        b.putSerializable("com.example.watchapp.extra.ARGUMENT_BOTTOM_UNIQUE_ID", serializable);
        b.putCharSequence("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_TITLE", title);
        b.putString("com.example.watchapp.extra.ARGUMENT_TEXT_HINT", hint);
        b.putCharSequence("com.example.watchapp.extra.ARGUMENT_TEXT_TEXT", initialText);
        // Sheets built by this factory always require non-empty text.
        b.putBoolean("com.example.watchapp.extra.ARGUMENT_TEXT_REQUIRED", true);
        // -1 tells bindContent to keep the input type declared in the layout.
        b.putInt("com.example.watchapp.extra.INPUT_TYPE", -1);

        sheet.setArguments(b);
        sheet.setTargetFragment(fragment, requestCode);
        return sheet;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_editor_text;
    }

    @Override
    public void onContentReady() {
    }

    // === LIFECYCLE/PUBLIC METHODS ===

    @Override
    public void bindContent() {
        // Get references to views
        inputLayout = rootView.findViewById(R.id.input_layout);
        editText = rootView.findViewById(R.id.edit_text);

        // Initialize EditText
        String hint = getArguments().getString("com.example.watchapp.extra.ARGUMENT_TEXT_HINT");
        // Without a hint argument, the layout's own hint stays.
        if (null != hint) {
            inputLayout.setHint(hint);
        }
        editText.setText(getArguments().getCharSequence("com.example.watchapp.extra.ARGUMENT_TEXT_TEXT"));
        // Focuses the field so typing can start at once.
        editText.requestFocus();
        editText.setOnEditorActionListener(this);

        // Check for input type settings
        int inputType = getArguments().getInt("com.example.watchapp.extra.INPUT_TYPE");
        // If the key were absent, getInt would return 0 and that type would be applied.
        if (inputType != -1) {
            editText.setInputType(inputType);
        }
    }

    @Override
    public String getResultValue() {
        return editText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        // Clear references
        inputLayout = null;
        // Drops the view references before the base teardown.
        editText = null;
        super.onDestroy();
    }

    // === EDITOR ACTION LISTENER METHODS ===

    @Override
    public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        // Only the Done action from this edit_text dismisses; returning false leaves the event
        // unconsumed, so default handling still runs.
        if (EditorInfo.IME_ACTION_DONE == i) {
            if (view.getId() == R.id.edit_text) {
                dismissDelayed();
            }
        }
        return false;
    }

    /**
     * Validates that required text field is not empty before allowing dismiss.
     */
    @Override
    public boolean canDismissByUser() {
        // Only a zero-length string fails, so whitespace-only text counts as filled.
        if (getArguments().getBoolean("com.example.watchapp.extra.ARGUMENT_TEXT_REQUIRED")) {
            if (getResultValue().isEmpty()) {
                // The error stays on the layout until something else clears it.
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(getString(R.string.error_required_field));
                return false;
            }
        }
        return true;
    }


}
