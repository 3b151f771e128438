package app.hiddenapi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes text to files for the log writer.
 */
public final class FileHelper {

    public static final FileHelper instance = new FileHelper();

    private FileHelper() {
    }

    /**
     * Writes text to file, appended to what it holds or in its place.
     */
    public void write(File file, String text, boolean append) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
