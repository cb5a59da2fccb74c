/*
 * Fills the eleven view fields of a productTaskAdapter row holder from the row's view and sets
 * them all back to null on unbind. The constructor is marked for the UI thread and needs the
 * inflated row, since every lookup is by id inside source.
 */
package com.dratanor.app.ui.home.fragment.task.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dratanor.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class productTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private productTaskAdapter.ViewHolder target;

  @UiThread
  public productTaskAdapter$ViewHolder_ViewBinding(productTaskAdapter.ViewHolder target,
      View source) {
    // This keeps the holder so that unbind() can clear the same references later.
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the call fail, with
    // the quoted field name in the message. The row layout must therefore contain all eleven ids
    // with these types.
    target.img_view_icon = Utils.findRequiredViewAsType(source, R.id.img_view_icon, "field 'img_view_icon'", RoundedImageView.class);
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", RoundedImageView.class);
    target.tv_view_name = Utils.findRequiredViewAsType(source, R.id.tv_view_name, "field 'tv_view_name'", TextView.class);
    target.tv_view_title = Utils.findRequiredViewAsType(source, R.id.tv_view_title, "field 'tv_view_title'", TextView.class);
    target.tv_task_type = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tv_task_type'", TextView.class);
    target.tv_num_fans = Utils.findRequiredViewAsType(source, R.id.tv_num_fans, "field 'tv_num_fans'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_num_people = Utils.findRequiredViewAsType(source, R.id.tv_num_people, "field 'tv_num_people'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_receive_video = Utils.findRequiredViewAsType(source, R.id.tv_receive_video, "field 'tv_receive_video'", TextView.class);
    // This is the nested horizontal list that productTaskAdapter.convert fills with a
    // CircleImageAdapter when the apply count is not zero.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read once and target is cleared, so a second call to unbind() throws instead of
    // quietly doing nothing again.
    productTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference means the holder no longer points at the row's views once unbinding
    // is done.
    target.img_view_icon = null;
    target.img_goods = null;
    target.tv_view_name = null;
    target.tv_view_title = null;
    target.tv_task_type = null;
    target.tv_num_fans = null;
    target.tv_data = null;
    target.tv_num_people = null;
    target.tv_price = null;
    target.tv_receive_video = null;
    target.recyclerView = null;
  }
}
