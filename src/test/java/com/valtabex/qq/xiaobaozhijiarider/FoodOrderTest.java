/*
 * Drives the food-order screens of MainActivity and OrderTaskDetailActivity through Robolectric
 * against the server object inherited from AppTestBase. The static helpers read MainActivity's
 * fragment list by field name to get each tab's RecyclerView, scroll a row into place, then read
 * or press views in it; MineTest also reuses confirm. The first test follows one order from the
 * new-order tab through the pick-up and delivering tabs. The second checks the per-row countdown
 * and overtime styling, and the third drives the detail screen through every button state,
 * including the overtime order 117.
 */
package com.valtabex.qq.xiaobaozhijiarider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.task.OrderTaskDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class FoodOrderTest extends AppTestBase {

    /**
     * Gets the fragment list from MainActivity through the field helper by its name and returns
     * the rv_task list in the fragment at index tab. The fragment's view must already exist, or
     * getView returns null and this throws. The cast is unchecked because field returns an untyped
     * value.
     */
    @SuppressWarnings("unchecked")
    static RecyclerView list(MainActivity main, String fragments, int tab) {
        Fragment fragment = ((List<Fragment>) field(main, fragments)).get(tab);
        return fragment.getView().findViewById(R.id.rv_task);
    }

    /**
     * The scroll comes first because findViewHolderForAdapterPosition returns null for a row that
     * is not laid out. Unlike rowText, this assumes the row is present afterwards and throws if it
     * is not.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view in a row, or "" while that row is not shown (a refresh in progress). */
    static String rowText(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Presses the positive button of the confirm dialog in front. */
    static void confirm() {
        // Works only when the latest dialog Robolectric recorded is an androidx AlertDialog. The
        // settle call afterwards lets the work started by the click run before the caller checks
        // results.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void newOrderIsAcceptedThenArrivedPickedUpAndDeliveredFromTheLists() {
        loginAs("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingTabLayout tabs = main.findViewById(R.id.tabLayout);
        RecyclerView fresh = list(main, "mFragments", 0);
        // The expected counts go 10 rows, then 12 after one pull-up at the end. A second pull-up
        // adds nothing and shows the no-more-orders toast.
        loaded(fresh, 10);
        pullUpAtEnd(((View) fresh.getParent()), fresh);
        loaded(fresh, 12);
        pullUpAtEnd(((View) fresh.getParent()), fresh);
        assertEquals("没有更多订单了！", ShadowToast.getTextOfLatestToast());

        fresh.scrollToPosition(0);
        // The top order's code is kept so the same order can be found again in the later tabs.
        String code = rowText(fresh, 0, R.id.tv_order_code_number);
        assertEquals("接单", rowText(fresh, 0, R.id.btn_opera));
        // Pressing 接单 (accept) should switch the tabs to index 1 and drop the order from the
        // new-order list, so row 0 then shows a different code.
        row(fresh, 0).findViewById(R.id.btn_opera).performClick();
        waitFor(() -> tabs.getCurrentTab() == 1);
        waitFor(() -> !code.equals(rowText(fresh, 0, R.id.tv_order_code_number)));

        // The accepted order leads the pick-up list of 3. Its button steps from 已到店 (arrived) to
        // 已取货 (picked up), and the second press moves the tabs to index 2.
        RecyclerView pickUp = list(main, "mFragments", 1);
        loaded(pickUp, 3);
        assertEquals(code, rowText(pickUp, 0, R.id.tv_order_code_number));
        assertEquals("已到店", rowText(pickUp, 0, R.id.btn_opera));
        row(pickUp, 0).findViewById(R.id.btn_opera).performClick();
        waitFor(() -> "已取货".equals(rowText(pickUp, 0, R.id.btn_opera)));
        row(pickUp, 0).findViewById(R.id.btn_opera).performClick();
        waitFor(() -> tabs.getCurrentTab() == 2);

        // In the delivering list of 3 the order shows the countdown label. Delivering it through
        // the confirm dialog leaves 2 rows.
        RecyclerView delivering = list(main, "mFragments", 2);
        loaded(delivering, 3);
        assertEquals(code, rowText(delivering, 0, R.id.tv_order_code_number));
        assertEquals("配送倒计时：", rowText(delivering, 0, R.id.tv_text_time_down));
        row(delivering, 0).findViewById(R.id.btn_opera).performClick();
        confirm();
        loaded(delivering, 2);
    }

    @Test
    public void rowCountdownRunsAndALateOrderIsRed() {
        loginAs("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SlidingTabLayout) main.findViewById(R.id.tabLayout)).setCurrentTab(2);
        RecyclerView delivering = list(main, "mFragments", 2);
        loaded(delivering, 2);
        // The test does not rely on which of the two rows is overdue. late is 0 when row 0 carries
        // the overtime label and 1 otherwise, so 1 - late always picks the other, on-time row.
        int late = rowText(delivering, 0, R.id.tv_text_time_down).startsWith("配送已超时") ? 0 : 1;
        assertEquals("配送已超时：", rowText(delivering, late, R.id.tv_text_time_down));
        assertEquals(View.VISIBLE, row(delivering, late).findViewById(R.id.iv_overtime_icon).getVisibility());
        assertEquals("配送倒计时：", rowText(delivering, 1 - late, R.id.tv_text_time_down));
        String before = rowText(delivering, 1 - late, R.id.stv_second);
        // Three seconds of main-looper time must change the seconds text of the on-time row, which
        // shows its countdown ticks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(before, rowText(delivering, 1 - late, R.id.stv_second));
    }

    @Test
    public void detailScreenTakesTheOrderThroughEveryStep() {
        loginAs("13800000001", "123456");
        // Order 101 opens unaccepted, with neither the contact button nor the countdown block
        // shown.
        OrderTaskDetailActivity detail = open(OrderTaskDetailActivity.class, new Intent().putExtra("id", 101));
        waitFor(() -> "接单".equals(text(detail, R.id.btn_opera)));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_contact_user).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_time_down).getVisibility());
        // Each press advances the button one step: accept, arrived, picked up, delivered. After
        // the last press the ll_opera bar is hidden and the rl_horse_pick_up_time row is shown.
        click(detail, R.id.btn_opera);
        waitFor(() -> "已到店".equals(text(detail, R.id.btn_opera)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_horse_get_order_time).getVisibility());
        click(detail, R.id.btn_opera);
        waitFor(() -> "已取货".equals(text(detail, R.id.btn_opera)));
        click(detail, R.id.btn_opera);
        waitFor(() -> "已送达".equals(text(detail, R.id.btn_opera)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_time_down).getVisibility());
        assertEquals("配送倒计时：", text(detail, R.id.tv_text_time_down));
        click(detail, R.id.btn_opera);
        waitFor(() -> detail.findViewById(R.id.ll_opera).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_horse_pick_up_time).getVisibility());

        // Order 117 opens already in the delivered step and past its deadline, so it shows the
        // overtime label and icon.
        OrderTaskDetailActivity late = open(OrderTaskDetailActivity.class, new Intent().putExtra("id", 117));
        waitFor(() -> "已送达".equals(text(late, R.id.btn_opera)));
        assertEquals("配送已超时：", text(late, R.id.tv_text_time_down));
        assertEquals(View.VISIBLE, late.findViewById(R.id.iv_overtime_icon).getVisibility());
        // Delivering reloads the detail while the overtime runs: it still counts one second a second.
        click(late, R.id.btn_opera);
        waitFor(() -> late.findViewById(R.id.ll_opera).getVisibility() == View.GONE);
        // The field helper reads currentOverTimeStamp before and after 5 seconds of looper time.
        // The value must grow by exactly 5000, so a reload that doubled the ticking would fail
        // here.
        long overtime = (Long) field(late, "currentOverTimeStamp");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(overtime + 5000, (long) (Long) field(late, "currentOverTimeStamp"));
        // An overtime order's detail that answers after the rider left the screen is still shown.
        synchronized (server) {
            Robolectric.buildActivity(OrderTaskDetailActivity.class, new Intent().putExtra("id", 117)).setup().pause().stop();
        }
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
