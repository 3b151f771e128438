package app.storage2;

import java.io.File;

/**
 * Builds a path inside the space from a base folder and its segments; empty or missing segments are
 * left out. Gives null when there is no base folder.
 */
public final class StorageResolver {

    public static final Companion Companion = new Companion();

    private static final StorageResolver instance = new StorageResolver();

    public static final class Companion {

        private Companion() {
        }

        public StorageResolver getInstance() {
            return instance;
        }
    }

    public File resolve(File base, String... segments) {
        if (base == null) {
            return null;
        }
        File file = base;
        if (segments != null) {
            for (String segment : segments) {
                if (segment != null && !segment.isEmpty()) {
                    file = new File(file, segment);
                }
            }
        }
        return file;
    }
}
