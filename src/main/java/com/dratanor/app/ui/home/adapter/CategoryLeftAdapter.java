/*
 * Renders a list of category names in which the row at selectedPosition is drawn with a highlight
 * background and text colour. A click reports the row's position to the registered listener and
 * then rebinds every row. The highlight moves only if setSelectedPosition has been called, for
 * instance from that listener.
 */
package com.dratanor.app.ui.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.ProductHotNameBean;

import java.util.List;

public class CategoryLeftAdapter extends BaseQuickAdapter<ProductHotNameBean, CategoryLeftAdapter.CategoryViewHolder> {

    /**
     * Index of the highlighted row; it starts at the first row.
     */
    public int selectedPosition = 0;
    public OnCategorySelectListener listener;

    public CategoryLeftAdapter(int layoutResId, @Nullable List<ProductHotNameBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("NonConstantResourceId")
    public static class CategoryViewHolder extends BaseViewHolder {
        public TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(2131296870);
        }
    }

    @Override
    public void convert(@NonNull CategoryViewHolder helper, ProductHotNameBean item) {
        helper.nameView.setText(item.getName());
        // The position is captured at bind time, so a click reports where the row was when it was
        // last bound.
        final int position = helper.getLayoutPosition();
        helper.itemView.setOnClickListener(view -> CategoryLeftAdapter.this.selectCategory(position, view));
        if (position == CategoryLeftAdapter.this.getSelectedPosition()) {
            helper.itemView.setBackground(ApiApplication.getInstance().getResources().getDrawable(2131230827));
            helper.nameView.setTextColor(ApiApplication.getInstance().getResources().getColor(2131099906));
        } else {
            helper.itemView.setBackground(ApiApplication.getInstance().getResources().getDrawable(2131230823));
            helper.nameView.setTextColor(ApiApplication.getInstance().getResources().getColor(2131099769));
        }
    }

    private void selectCategory(int position, View view) {
        // There is no null check, so a listener must be set before any row can be clicked.
        // notifyDataSetChanged then makes every row rebind and compare its position with
        // getSelectedPosition again.
        listener.onCategorySelected(position);
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnCategorySelectListener {
        void onCategorySelected(int position);
    }
}
