/*
 * A callback that hands back a TagView, its Tag and an int position.
 */
package com.prirefen.jingxiaoshang.Interface;

import com.prirefen.jingxiaoshang.widget.Tag;
import com.prirefen.jingxiaoshang.widget.TagView;

public interface RepairReasonCallback {


    void callback(TagView tagView,Tag tag,int position);

}
