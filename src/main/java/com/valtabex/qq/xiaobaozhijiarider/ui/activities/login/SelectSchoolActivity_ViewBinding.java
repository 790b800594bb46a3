/*
 * Fills the activity's search field and school list fields by looking up their ids under a root
 * view, and sends taps on the back arrow to onViewClicked through a debouncing listener. unbind
 * reverses this: it clears the fields, detaches the listener and forgets the activity, after which
 * a further call throws.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class SelectSchoolActivity_ViewBinding implements Unbinder {
  private SelectSchoolActivity target;

  private View view7f090106;

  @UiThread
  public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target) {
    // Uses the activity window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSchoolActivity_ViewBinding(final SelectSchoolActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field if a view is missing or of the wrong
    // type.
    target.mEdtInputSearchContent = Utils.findRequiredViewAsType(source, R.id.edt_input_search_content, "field 'mEdtInputSearchContent'", EditText.class);
    target.mRvSelectSchool = Utils.findRequiredViewAsType(source, R.id.rv_select_school, "field 'mRvSelectSchool'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectSchoolActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtInputSearchContent = null;
    target.mRvSelectSchool = null;

    // Removing the listener drops its reference to target, so the released view no longer reaches
    // the activity.
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
  }
}
