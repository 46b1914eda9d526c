/*
 * Implements a serializable bean for a selectable tag. It holds an id, a title, a checked flag and
 * resource ids for its background and its left and right drawables. The resource ids start at 0
 * unless set, and there is no validation.
 */
package com.prirefen.jingxiaoshang.widget;

import java.io.Serializable;

public class Tag implements Serializable {
    /**
     * The fixed value keeps serialized Tag data readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 2684657309332033242L;
    private int id;
    private String title;
    private boolean isChecked;
    private int backgroundResId;
    private int rightDrawableResId;
    private int leftDrawableResId;

    public Tag()
    {
    }

    /**
     * The checked flag starts false and all three resource ids start at 0.
     */
    public Tag(int id, String title)
    {
        this.id = id;
        this.title = title;
    }

    public int getBackgroundResId()
    {
        return backgroundResId;
    }

    public int getId()
    {
        return id;
    }

    public int getLeftDrawableResId()
    {
        return leftDrawableResId;
    }

    public int getRightDrawableResId()
    {
        return rightDrawableResId;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isChecked()
    {
        return isChecked;
    }

    public void setBackgroundResId(int backgroundResId)
    {
        this.backgroundResId = backgroundResId;
    }

    public void setChecked(boolean isChecked)
    {
        this.isChecked = isChecked;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setLeftDrawableResId(int leftDrawableResId)
    {
        this.leftDrawableResId = leftDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId)
    {
        this.rightDrawableResId = rightDrawableResId;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
