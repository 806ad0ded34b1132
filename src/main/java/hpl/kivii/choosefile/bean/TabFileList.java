/*
 * Pairs a FileType with an ArrayList of FileBean and offers a static sort that reorders such a
 * list in place by modified time, name or size. The six int constants choose the rule: even values
 * sort descending and odd values ascending, so SORT_NAME_DESC is 2 and SORT_NAME_ASC is 3.
 */
package hpl.kivii.choosefile.bean;

import hpl.kivii.choosefile.enums.FileType;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @description: 每个 Tab 按类型分类筛选后的文件列表
 */
public class TabFileList {
    //根据时间排序
    public static final int SORT_TIME_DESC = 0;
    public static final int SORT_TIME_ASC = 1;
    //根据名称排序
    public static final int SORT_NAME_DESC = 2;
    public static final int SORT_NAME_ASC = 3;
    //根据文件大小排序
    public static final int SORT_SIZE_DESC = 4;
    public static final int SORT_SIZE_ASC = 5;

    /**
     * 文件类型
     */
    private FileType fileType;
    /**
     * 文件列表
     */
    private ArrayList<FileBean> fileBeans;

    public TabFileList() {
    }

    public TabFileList(FileType fileType, ArrayList<FileBean> fileBeans) {
        this.fileType = fileType;
        this.fileBeans = fileBeans;
    }

    /**
     * 对列表进行排序
     *
     * @param sortType 排序规则
     */
    public static void sort(ArrayList<FileBean> beans, int sortType) {
        // Returning early lets callers pass a null list without Collections.sort throwing.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        // The comparator checks sortType on every comparison, and the descending cases only swap
        // the operands; with sizes 10 and 20 under SORT_SIZE_DESC it computes Long.compare(20, 10)
        // = 1, so 20 comes first.
        Collections.sort(beans, (o1, o2) -> {
            switch (sortType) {
                case SORT_TIME_ASC:
                    return Long.compare(o1.getLastModified(), o2.getLastModified());
                case SORT_TIME_DESC:
                    return Long.compare(o2.getLastModified(), o1.getLastModified());
                case SORT_NAME_ASC:
                    // String.compareTo orders by char value, so it is case-sensitive and names
                    // starting with uppercase letters sort before lowercase ones.
                    return o1.getName().compareTo(o2.getName());
                case SORT_NAME_DESC:
                    return o2.getName().compareTo(o1.getName());
                case SORT_SIZE_ASC:
                    return Long.compare(o1.getSize(), o2.getSize());
                case SORT_SIZE_DESC:
                    return Long.compare(o2.getSize(), o1.getSize());
                // An unknown sortType makes every pair compare equal, and because Collections.sort
                // is stable the list keeps its current order.
                default:
                    return 0;
            }
        });
    }

    public ArrayList<FileBean> getFileBeans() {
        return fileBeans;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileBeans(ArrayList<FileBean> fileBeans) {
        this.fileBeans = fileBeans;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }
}
