/*
 * Shows a single RecyclerView whose rows are bound by TaskAdapter using the item_task layout.
 * initView sets a vertical layout manager and attaches the adapter, which starts empty. Tapping
 * any row opens OrderTaskDetailActivity for a result with request code 100. newInstance builds and
 * returns a SingleTaskFragment, not this class, with the type stored under the same "type" key.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseFragment;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OrderTaskEntity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.task.OrderTaskDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SingleTodayOrderFragment extends BaseFragment {

    /**
     * Holds the SingleTaskFragment most recently built by newInstance; each call overwrites it.
     */
    private static SingleTaskFragment singleTaskFragment;

    @BindView(R.id.rv_today_order)
    RecyclerView mRvTodayOrder;

    private TaskAdapter mTaskAdapter;
    private static final String TYPE = "type";

    public static SingleTaskFragment newInstance(int type) {
        singleTaskFragment = new SingleTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        singleTaskFragment.setArguments(bundle);
        return singleTaskFragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_today_order;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvTodayOrder.setLayoutManager(linearlayoutmanager);
        // Rows use item_task; nothing else is configured on the adapter.
        mTaskAdapter = new TaskAdapter(R.layout.item_task);
        mRvTodayOrder.setAdapter(mTaskAdapter);

    }

    private class TaskAdapter extends BaseQuickAdapter<OrderTaskEntity, BaseViewHolder> {

        public TaskAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder helper, final OrderTaskEntity entity) {
           // The listener is set on every bind, so a recycled row always opens the detail screen
           // with no extras.
           helper.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   Intent it = new Intent(getActivity(), OrderTaskDetailActivity.class);
                   // Because the fragment's own startActivityForResult is used, the result with
                   // code 100 comes back to this fragment's onActivityResult.
                   startActivityForResult(it, 100);
               }
           });
        }
    }
}
