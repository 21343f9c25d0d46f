package listener;

import java.io.IOException;
import java.nio.channels.FileChannel;

/** Opens the channel of a file that it holds. */
public interface ResultListener {
    FileChannel throws_() throws IOException;
}
