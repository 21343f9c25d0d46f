/*
 * Seven transfer stages; their declared order fixes ordinal() and compareTo().
 */
package app.core2;

public enum TransferState {
    START,
    DATA,
    SAVE_START,
    SAVE,
    END,
    RESTART,
    IS_STARTED,
}
