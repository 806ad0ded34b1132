package hpl.kivii.choosefile.enums;

/**
 * Kind of file a tab lists.
 */
public enum FileType {
}
