/*
 * Reports item clicks and delete-button clicks, each with its View and position.
 */
package com.prirefen.jingxiaoshang.Interface;

import android.view.View;

public interface onSlidingViewClickListener {
    void onItemClick(View view, int position);

    void onDeleteBtnCilck(View view, int position);
}
