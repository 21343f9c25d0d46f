/*
 * Holds arguments in a map and gives value semantics (equals, hashCode, toString) based on the
 * integer stored under the key message.
 */
package app.dialog3;

import java.util.HashMap;

public final class InfoDialogFragmentArgs {
    public final HashMap arguments = new HashMap();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && InfoDialogFragmentArgs.class == object.getClass()) {
            InfoDialogFragmentArgs infoDialogFragmentArgs = (InfoDialogFragmentArgs) object;
            return this.arguments.containsKey("message") == infoDialogFragmentArgs.arguments.containsKey("message") && getMessage() == infoDialogFragmentArgs.getMessage();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: message 5 gives hash 36 and toString InfoDialogFragmentArgs{message=5}.
        return getMessage() + 31;
    }

    public final int getMessage() {
        // Unboxing throws NullPointerException when message is absent, so equals, hashCode and
        // toString all need the key set.
        return (Integer) this.arguments.get("message");
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InfoDialogFragmentArgs{message=");
        sb.append(getMessage());
        sb.append("}");
        return sb.toString();
    }
}
