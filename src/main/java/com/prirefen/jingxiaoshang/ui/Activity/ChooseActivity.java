/*
 * Base screen for picking one entry from a single-column list. initData sets up the list, then
 * calls the subclass's initList, which fills it, usually through setNames and with names
 * converting NameIndexBean lists. A row tap reaches onChoose with the row position, and the
 * right-hand title button reaches onConfirm. Both do nothing unless overridden.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirefen.jingxiaoshang.BEAN.NameIndexBean;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择列表（同安装类型界面）：子类在 initList 里填列表；tv_right 为可选的“确定”
 */
abstract class ChooseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int bindLayout() {
        return R.layout.activity_choose;
    }

    @Override
    protected void initData() {
        ivLeft.setImageResource(R.mipmap.icon_back);
        // A grid of one column makes the rows stack like a plain list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        initList();
    }

    abstract void initList();

    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only ivLeft and tvRight are registered, so any view other than the back icon is the
        // confirm button.
        if (v.getId() == R.id.iv_left) {
            finish();
        } else {
            onConfirm();
        }
    }

    void onConfirm() {
    }

    void onChoose(int position) {
    }

    /**
     * Keeps the list order, so a position from onChoose indexes the same bean. A null list gives
     * an empty one.
     */
    static List<String> names(List<? extends NameIndexBean> beans) {
        List<String> names = new ArrayList<>();
        if (beans != null) {
            for (NameIndexBean bean : beans) {
                names.add(bean.getName());
            }
        }
        return names;
    }

    /**
     * 以 item_install_type 显示 names，等于 current 的一行打勾，点一行回调 onChoose(位置)
     */
    void setNames(final List<String> names, final String current) {
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_install_type, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_type)).setText(names.get(position));
                // The tick shows only on rows whose text equals current. A null current ticks
                // nothing, and repeated names can tick more than one row.
                holder.itemView.findViewById(R.id.iv_type).setVisibility(names.get(position).equals(current) ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the position given at bind time. It matches names only while the
                        // list stays unchanged.
                        onChoose(position);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return names.size();
            }
        });
    }
}
