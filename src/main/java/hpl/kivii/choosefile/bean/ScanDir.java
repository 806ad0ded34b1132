/*
 * Pairs a path string with a deep flag as a mutable bean, filled either through the no-argument
 * constructor plus setters or all at once through the two-argument constructor.
 */
package hpl.kivii.choosefile.bean;

/**
 * @description: 扫描文件夹
 */
public class ScanDir {

    /**
     * path 要扫描的路径
     * deep true 是否深度遍历子文件夹
     */
    private boolean deep;

    private String path;
    
    public ScanDir(){}

    public ScanDir(boolean deep, String path) {
        this.deep = deep;
        this.path = path;
    }

    @Override
    public String toString() {
        // Wraps path in single quotes, so a null path prints as 'null'.
        return "ScanDir{" +
                "deep=" + deep +
                ", path='" + path + '\'' +
                '}';
    }

    public String getPath() {
        return path;
    }

    public boolean isDeep() {
        return deep;
    }

    public void setDeep(boolean deep) {
        this.deep = deep;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
