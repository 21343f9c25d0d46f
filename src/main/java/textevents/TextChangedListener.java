package textevents;

/** Told of each change of a bound text field's text. */
public interface TextChangedListener {
    void onTextChanged(CharSequence s, int start, int before, int count);
}
