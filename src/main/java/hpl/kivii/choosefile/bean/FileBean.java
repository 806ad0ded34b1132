package hpl.kivii.choosefile.bean;

import java.io.File;

/**
 * A file entry taken from a File: its name, size and last-modified time, read once when built.
 */
public class FileBean {
    private final String name;
    private final long size;
    private final long lastModified;

    /**
     * Values are read once here and later changes to the file are not seen; a missing file gives
     * size 0 and time 0.
     */
    public FileBean(File file) {
        this.name = file.getName();
        this.size = file.length();
        this.lastModified = file.lastModified();
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getLastModified() {
        return lastModified;
    }
}
