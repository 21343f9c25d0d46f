package app.snackbar.touch;

/** Told when a swiped-away view was hidden: setState(0) puts its drag state back to idle. */
public interface TouchListener {
    void setState(int state);
}
