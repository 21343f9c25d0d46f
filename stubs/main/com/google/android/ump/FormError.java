// Stand-in for Google's User Messaging Platform (UMP) consent SDK, which no registry serves. Consent is not
// rebuilt: there is no consent server here, so no form is ever available, and an update answers at once with the status
// NOT_REQUIRED (UNKNOWN before the first update), so ads may be requested after it.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public static final class ErrorCode {
        public static final int INTERNET_ERROR = 2;
        public static final int INVALID_OPERATION = 3;

        private ErrorCode() {}
    }
}
