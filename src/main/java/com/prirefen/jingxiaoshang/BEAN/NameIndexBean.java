package com.prirefen.jingxiaoshang.BEAN;

import java.io.Serializable;
import java.util.List;

/**
 * 字典项 {"name":"","index":1}：型号、颜色、安装类型等选项共用，index 为提交给服务器的值
 */
public class NameIndexBean implements Serializable {
    private String name;
    private int index;

    public String getName() { return name; }

    public int getIndex() { return index; }

    /** the index of the entry with this name, or 0 (none chosen) when no entry has it */
    public static int indexOf(List<? extends NameIndexBean> list, String name) {
        for (NameIndexBean bean : list) if (bean.getName().equals(name)) return bean.getIndex();
        return 0;
    }
}
