package util;

/** Tells whether a packet from the watch starts with a given command or header. */
public final class CommandMatcher {

    private CommandMatcher() {
    }

    /** True when data is at least as long as command and begins with its bytes. */
    public static boolean matchesCommand(byte[] data, byte[] command) {
        if (data == null || command == null || data.length < command.length) {
            return false;
        }
        for (int i = 0; i < command.length; i++) {
            if (data[i] != command[i]) {
                return false;
            }
        }
        return true;
    }
}
