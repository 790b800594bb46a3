/*
 * Checks the today's-delivery screen for food orders (extra "type" 1) and errand orders (type 2).
 * Each run logs in, opens the screen and reads its two tabs, finished and cancelled, whose titles
 * carry the order counts. A cancelled order is deleted through its row's delete button and the
 * confirm dialog, and a date picked in the date dialog reloads the lists for that day. Rows,
 * confirmation and list waits come from FoodOrderTest's static helpers.
 */
package com.valtabex.qq.xiaobaozhijiarider;

import static com.valtabex.qq.xiaobaozhijiarider.FoodOrderTest.confirm;
import static com.valtabex.qq.xiaobaozhijiarider.FoodOrderTest.list;
import static com.valtabex.qq.xiaobaozhijiarider.FoodOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine.TodayDeliveryOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class TodayOrdersTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    private static RecyclerView tab(TodayDeliveryOrderActivity today, int index) {
        SlidingTabLayout tabs = today.findViewById(R.id.tabLayout);
        tabs.setCurrentTab(index);
        settle();
        Fragment fragment = ((List<Fragment>) field(today, "mFragments")).get(index);
        return fragment.getView().findViewById(R.id.rv_task);
    }

    /**
     * Reads the text of the tab's own title view, for example "已完成(2)", where the order count sits
     * in the brackets.
     */
    private static String title(TodayDeliveryOrderActivity today, int index) {
        return ((SlidingTabLayout) today.findViewById(R.id.tabLayout)).getTitleView(index).getText().toString();
    }

    @Test
    public void foodTabsCountFinishedAndCancelledDeleteOneAndFilterByDay() {
        loginAs("13800000001", "123456");
        TodayDeliveryOrderActivity today = open(TodayDeliveryOrderActivity.class, new Intent().putExtra("type", 1));
        RecyclerView finished = tab(today, 0);
        loaded(finished, 2);
        // Tab titles update only after their counts arrive, so the first title is awaited. The
        // cancelled title is read directly once the first has settled.
        waitFor(() -> "已完成(2)".equals(title(today, 0)));
        assertEquals("已取消(2)", title(today, 1));
        assertTrue(FoodOrderTest.rowText(finished, 1, R.id.tv_done_show_overtime).startsWith("配送已超时"));

        RecyclerView cancelled = tab(today, 1);
        loaded(cancelled, 2);
        // The row's `right` view holds the delete button. It is clicked directly, without a swipe,
        // once the view is found visible.
        View right = row(cancelled, 0).findViewById(R.id.right);
        assertEquals(View.VISIBLE, right.getVisibility());
        right.findViewById(R.id.deleteBtn).performClick();
        confirm();
        loaded(cancelled, 1);

        click(today, R.id.tv_select_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 0 with day 1 gives 2020-01-01, the text
        // checked below.
        picker.updateDate(2020, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2020-01-01", text(today, R.id.tv_select_date));
        // That day has no cancelled orders, so the list empties, the count in the title drops to 0
        // and the empty page two levels above the list shows.
        loaded(cancelled, 0);
        assertEquals(0, cancelled.getChildCount());
        waitFor(() -> "已取消(0)".equals(title(today, 1)));
        assertEquals(View.VISIBLE, ((View) cancelled.getParent().getParent()).findViewById(R.id.ll_empty_page).getVisibility());
    }

    @Test
    public void errandTabsCountFinishedAndCancelledAndDeleteOne() {
        loginAs("13800000001", "123456");
        TodayDeliveryOrderActivity today = open(TodayDeliveryOrderActivity.class, new Intent().putExtra("type", 2));
        RecyclerView finished = tab(today, 0);
        loaded(finished, 2);
        waitFor(() -> "已完成(2)".equals(title(today, 0)));
        assertEquals("已取消(2)", title(today, 1));
        // Finished errand rows hide the take-order button.
        assertEquals(View.GONE, row(finished, 0).findViewById(R.id.btn_take_order).getVisibility());

        RecyclerView cancelled = tab(today, 1);
        loaded(cancelled, 2);
        View right = row(cancelled, 0).findViewById(R.id.right);
        assertEquals(View.VISIBLE, right.getVisibility());
        right.findViewById(R.id.deleteBtn).performClick();
        confirm();
        loaded(cancelled, 1);
        // After the delete the cancelled count in the title drops from 2 to 1 along with the list.
        waitFor(() -> "已取消(1)".equals(title(today, 1)));

        click(today, R.id.tv_select_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2020, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        loaded(cancelled, 0);
        assertEquals(0, cancelled.getChildCount());
    }
}
