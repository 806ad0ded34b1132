/*
 * Holds configurable settings as a plain mutable bean: a count, an array of extension strings, an
 * array of ScanDir entries and a lan string, each read and written through its own getter and
 * setter.
 */
package hpl.kivii.choosefile.bean;

import java.util.Arrays;

/**
 * @description: 可配置内容
 */
public class ExtraOptions {

    private int count;

    private String[] extension;

    private ScanDir[] paths;

    private String lan;

    @Override
    public String toString() {
        // Prints lan under the label language, and Arrays.toString prints null for an array that
        // was never set.
        return "ExtraOptions{" +
                "count=" + count +
                ", extension=" + Arrays.toString(extension) +
                ", paths=" + Arrays.toString(paths) +
                ", language=" + lan +
                '}';
    }

    public int getCount() {
        return count;
    }

    public String[] getExtension() {
        return extension;
    }

    public String getLan() {
        return lan;
    }

    public ScanDir[] getPaths() {
        return paths;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtension(String[] extension) {
        this.extension = extension;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setPaths(ScanDir[] paths) {
        this.paths = paths;
    }
}
