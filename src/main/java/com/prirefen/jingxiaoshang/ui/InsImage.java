/*
 * Plain holder of two strings, an id and a url, changed only through its setters and never
 * checked.
 */
package com.prirefen.jingxiaoshang.ui;

/**
 * 安装上报的其他图片：url 为本地路径（"999" 为添加按钮），id 为上传后服务器返回的 id
 */
public class InsImage {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
