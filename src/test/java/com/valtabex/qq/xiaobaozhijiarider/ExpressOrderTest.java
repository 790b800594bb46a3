/*
 * Exercises the errand order screens as seeded rider 13800000001: the express section of
 * MainActivity and the detail, cancel and cancel-detail screens. The section's tabs are 0 new, 1
 * to pick up, 2 delivering and 3 cancelled or after-sale, and an order moves across them as the
 * rider takes, picks up and delivers it. Lists are read with helpers imported from FoodOrderTest,
 * and each step waits for the server's answer.
 */
package com.valtabex.qq.xiaobaozhijiarider;

import static com.valtabex.qq.xiaobaozhijiarider.FoodOrderTest.confirm;
import static com.valtabex.qq.xiaobaozhijiarider.FoodOrderTest.list;
import static com.valtabex.qq.xiaobaozhijiarider.FoodOrderTest.row;
import static com.valtabex.qq.xiaobaozhijiarider.FoodOrderTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.task.ExpressCancelDetailActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.task.ExpressCancelOrderPageActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.task.ExpressOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ExpressOrderTest extends AppTestBase {

    /**
     * Logs in, opens MainActivity, switches to the express orders section and selects the given
     * tab. settle lets the chosen page lay out before a list is read.
     */
    private MainActivity expressTab(int tab) {
        loginAs("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rl_express_order);
        ((SlidingTabLayout) main.findViewById(R.id.tabLayout_express)).setCurrentTab(tab);
        settle();
        return main;
    }

    /**
     * Returns one entry per adapter position: the text of view id in that row, or an empty string
     * when the row has no laid-out holder or the view is not VISIBLE. This makes indexOf give an
     * adapter position; for three rows where only the last shows the view, the result is ["", "",
     * text].
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String text = rowText(list, i, id);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            out.add(holder != null && holder.itemView.findViewById(id).getVisibility() == View.VISIBLE ? text : "");
        }
        return out;
    }

    @Test
    public void errandIsAcceptedPickedUpAndDeliveredLateWithTheOvertimeWarning() {
        MainActivity main = expressTab(0);
        SlidingTabLayout tabs = main.findViewById(R.id.tabLayout_express);
        RecyclerView fresh = list(main, "mExpressFragments", 0);
        loaded(fresh, 3);
        // Taking the first new order switches the section to tab 1 by itself.
        row(fresh, 0).findViewById(R.id.btn_take_order).performClick();
        waitFor(() -> tabs.getCurrentTab() == 1);
        assertEquals("接单成功！", ShadowToast.getTextOfLatestToast());

        // Two rows wait for pickup. The first one's button reads 已取货, and pressing it moves the
        // section to tab 2.
        RecyclerView pickUp = list(main, "mExpressFragments", 1);
        loaded(pickUp, 2);
        assertEquals("已取货", rowText(pickUp, 0, R.id.btn_get_or_delivery));
        row(pickUp, 0).findViewById(R.id.btn_get_or_delivery).performClick();
        waitFor(() -> tabs.getCurrentTab() == 2);
        assertEquals("取货成功！", ShadowToast.getTextOfLatestToast());

        RecyclerView delivering = list(main, "mExpressFragments", 2);
        loaded(delivering, 3);
        int[] late = new int[1];
        // late is a one-slot array so the lambda can record the index of the overdue row it finds.
        // The wait also needs that row's button to read 已送达 before it is pressed.
        waitFor(() -> (late[0] = texts(delivering, R.id.tv_text_time_down).indexOf("配送已超时：")) >= 0
                && "已送达".equals(rowText(delivering, late[0], R.id.btn_get_or_delivery)));
        row(delivering, late[0]).findViewById(R.id.btn_get_or_delivery).performClick();
        // Delivering an overdue order brings up the overtime warning, held in the adapter's
        // mAnyLayerOvertime field, whose prompt carries the overtime-count warning.
        per.goweii.anylayer.Layer warning = (per.goweii.anylayer.Layer) field(delivering.getAdapter(), "mAnyLayerOvertime");
        assertTrue(((android.widget.TextView) warning.getView(R.id.tv_prompt)).getText().toString().contains("本次订单配送超时，若再超过4次"));
        waitForToast("送达成功！");
        waitFor(() -> com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo.customer != null);
        warning.getView(R.id.btn_contract_service).performClick();
        // The contact button in that warning starts a tel: intent to ConstantInfo.customer.
        assertEquals("tel:" + com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo.customer, shadowOf(main).getNextStartedActivity().getData().toString());
        // After the delivery, the delivering tab drops from 3 rows to 2.
        loaded(delivering, 2);
    }

    @Test
    public void cancelAndAfterSaleRowsShowEachStateAndADecidedOneCanBeDeleted() {
        MainActivity main = expressTab(3);
        RecyclerView after = list(main, "mExpressFragments", 3);
        // The four seeded rows are under review, approved, cancelled by the user and refused. Each
        // state is found by its label text, so the test does not depend on row order.
        loaded(after, 4);
        List<String> states = texts(after, R.id.stv_apply);
        assertTrue(states.contains("审核中：请等待审核"));
        assertTrue(states.contains("审核通过：订单已成功取消"));
        assertTrue(states.contains("用户已取消：不想要了"));
        assertTrue(states.contains("审核未通过：包裹重量符合配送要求"));
        int review = states.indexOf("审核中：请等待审核");
        // A row still under review cannot be deleted, but it can call service and open its cancel
        // detail.
        assertEquals(View.GONE, row(after, review).findViewById(R.id.stv_delete_order).getVisibility());
        row(after, review).findViewById(R.id.stv_contract_service).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getData().toString().startsWith("tel:"));
        row(after, review).findViewById(R.id.stv_cancel_detail).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ExpressCancelDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A request under review opens its cancel detail with applyState 6, while the refused
        // order 212 below passes 8.
        assertEquals(6, detail.getIntExtra("applyState", 0));

        int refused = states.indexOf("审核未通过：包裹重量符合配送要求");
        row(after, refused).findViewById(R.id.stv_delete_order).performClick();
        waitForToast("删除订单成功！");
        // Deleting the refused row leaves 3 rows.
        loaded(after, 3);
    }

    @Test
    public void detailShowsEachStatusAndItsActions() {
        loginAs("13800000001", "123456");
        // Order 201 is reopened after each action, so each detail shows the state the server now
        // holds.
        ExpressOrderDetailActivity fresh = open(ExpressOrderDetailActivity.class, new Intent().putExtra("orderId", 201));
        waitFor(() -> fresh.findViewById(R.id.btn_take_order).getVisibility() == View.VISIBLE);
        // A new order shows the take button and hides the pickup code row. Taking it closes the
        // screen with the toast 接单成功, without the ！ that the list's toast has.
        assertEquals(View.GONE, fresh.findViewById(R.id.rl_get_code).getVisibility());
        click(fresh, R.id.btn_take_order);
        waitFor(fresh::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());

        ExpressOrderDetailActivity taken = open(ExpressOrderDetailActivity.class, new Intent().putExtra("orderId", 201));
        waitFor(() -> taken.findViewById(R.id.btn_get_or_delivery).getVisibility() == View.VISIBLE);
        // A taken order offers cancellation and shows its countdown, and cancel opens
        // ExpressCancelOrderPageActivity for a result.
        assertEquals(View.VISIBLE, taken.findViewById(R.id.stv_cancel_order).getVisibility());
        assertEquals(View.VISIBLE, taken.findViewById(R.id.ll_time_down).getVisibility());
        click(taken, R.id.stv_cancel_order);
        assertEquals(ExpressCancelOrderPageActivity.class.getName(), shadowOf(taken).getNextStartedActivityForResult().intent.getComponent().getClassName());
        click(taken, R.id.btn_get_or_delivery);
        waitForToast("取货成功！");

        ExpressOrderDetailActivity delivering = open(ExpressOrderDetailActivity.class, new Intent().putExtra("orderId", 201));
        waitFor(() -> delivering.findViewById(R.id.btn_have_delivery_order).getVisibility() == View.VISIBLE);
        // While delivering, the pickup time row appears and the delivered button replaces the
        // pickup one.
        assertEquals(View.VISIBLE, delivering.findViewById(R.id.rl_get_goods_time).getVisibility());
        click(delivering, R.id.btn_have_delivery_order);
        waitForToast("送达成功！");

        ExpressOrderDetailActivity done = open(ExpressOrderDetailActivity.class, new Intent().putExtra("orderId", 201));
        // A finished order hides the whole bottom action bar and shows its finish time.
        waitFor(() -> done.findViewById(R.id.rl_horse_bottom).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, done.findViewById(R.id.rl_order_finish_time).getVisibility());

        // Back from the cancel page the detail reloads; its countdown, and the overtime after it, run once.
        ExpressOrderDetailActivity back = open(ExpressOrderDetailActivity.class, new Intent().putExtra("orderId", 204));
        waitFor(() -> back.findViewById(R.id.stv_cancel_order).getVisibility() == View.VISIBLE);
        click(back, R.id.stv_cancel_order);
        // 1010 is the result the cancel page gives after a submitted request, as checked in the
        // cancel-request test. Receiving it makes the detail load again, and the wait lasts until
        // the latest dialog is no longer showing.
        shadowOf(back).receiveResult(shadowOf(back).getNextStartedActivityForResult().intent, 1010, null);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // 31 minutes of looper time carry order 204 past its countdown into overtime.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(31));
        long overtime = (Long) field(back, "currentOverTimeStamp");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // Five more seconds of looper time must add exactly 5000 ms, which is one millisecond per
        // millisecond of clock; any extra ticking would show as a larger step.
        assertEquals(overtime + 5000, (long) (Long) field(back, "currentOverTimeStamp"));
        // An overdue order's detail that answers after the rider left the screen is still shown.
        synchronized (server) {
            // Order 207's screen is set up, paused and stopped while this thread holds the server
            // object's lock. The test then waits, at most waitFor's 15 seconds, for the latest
            // dialog to close.
            Robolectric.buildActivity(ExpressOrderDetailActivity.class, new Intent().putExtra("orderId", 207)).setup().pause().stop();
        }
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        ExpressOrderDetailActivity refused = open(ExpressOrderDetailActivity.class, new Intent().putExtra("orderId", 212));
        waitFor(() -> refused.findViewById(R.id.stv_apply).getVisibility() == View.VISIBLE);
        // Refused order 212 shows its refusal reason, opens its cancel detail with applyState 8
        // and can be deleted.
        assertEquals("审核未通过：包裹太大无法配送", text(refused, R.id.stv_apply));
        click(refused, R.id.stv_cancel_detail);
        assertEquals(8, shadowOf(refused).getNextStartedActivity().getIntExtra("applyState", 0));
        click(refused, R.id.stv_delete_order);
        waitForToast("删除订单成功！");
    }

    @Test
    public void cancelRequestNeedsReasonDescriptionAndPicturesThenIsUnderReview() throws Exception {
        loginAs("13800000001", "123456");
        ExpressCancelOrderPageActivity page = open(ExpressCancelOrderPageActivity.class, new Intent().putExtra("id", 204));
        // Commit is tried only after the reason list has loaded into mReasonData.
        waitFor(() -> !((List<?>) field(page, "mReasonData")).isEmpty());
        click(page, R.id.btn_commit_apply);
        assertEquals("请选择取消原因！", ShadowToast.getTextOfLatestToast());
        click(page, R.id.tv_select_reason);
        Dialog layer = ShadowDialog.getLatestDialog();
        NumberPicker wheel = layer.findViewById(R.id.wp_select);
        assertEquals(3, wheel.getMaxValue());
        java.lang.reflect.Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        listener.setAccessible(true);
        ((NumberPicker.OnValueChangeListener) listener.get(wheel)).onValueChange(wheel, 0, 2);
        layer.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("包裹太大无法配送", text(page, R.id.tv_select_reason));
        click(page, R.id.tv_select_reason);
        // Reopening the wheel and pressing cancel keeps the chosen reason, so the next refusal is
        // about the missing description.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        settle();
        click(page, R.id.btn_commit_apply);
        assertEquals("请输入详细说明！", ShadowToast.getTextOfLatestToast());
        type(page, R.id.edt_input_refuse_reason, "包裹有三十公斤");
        // The counter counts characters: 包裹有三十公斤 uses 7 of the 200 allowed.
        assertEquals("7/200字", text(page, R.id.tv_reason_number));
        click(page, R.id.btn_commit_apply);
        assertEquals("请上传图片凭证！", ShadowToast.getTextOfLatestToast());

        GridView grid = page.findViewById(R.id.gv_refuse_pic);
        settle();
        // Cell 0 of the empty grid opens the picker. After two pictures come back, the grid holds
        // 3 cells, one more than the pictures.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, picked("proof1", "proof2"));
        settle();
        assertEquals(3, grid.getAdapter().getCount());
        click(page, R.id.btn_commit_apply);
        waitFor(page::isFinishing);
        // A submitted request finishes the page with result code 1010.
        assertEquals(1010, shadowOf(page).getResultCode());

        ExpressCancelDetailActivity detail = open(ExpressCancelDetailActivity.class, new Intent().putExtra("orderId", 204).putExtra("applyState", 6));
        waitFor(() -> text(detail, R.id.tv_cancel_reason).length() > 0);
        assertEquals("包裹太大无法配送", text(detail, R.id.tv_cancel_reason));
        assertEquals("包裹有三十公斤", text(detail, R.id.tv_detail_desc));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_update_pic)).getAdapter().getItemCount());
        // The cancel detail for order 204 shows what was just submitted: the reason, the text,
        // both pictures and a commit time that begins with a yyyy-MM-dd date.
        assertTrue(text(detail, R.id.tv_commit_time).matches("\\d{4}-\\d{2}-\\d{2} .*"));
    }

    @Test
    public void cancelDetailRecallsARequestAfterConfirming() {
        loginAs("13800000001", "123456");
        ExpressCancelDetailActivity detail = open(ExpressCancelDetailActivity.class, new Intent().putExtra("orderId", 209).putExtra("applyState", 6));
        waitFor(() -> text(detail, R.id.tv_cancel_reason).length() > 0);
        assertEquals("多次拨打电话无人接听", text(detail, R.id.tv_detail_desc));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_recall).getVisibility());
        click(detail, R.id.btn_recall);
        // The recall goes through a confirmation step before the server is asked, and afterwards
        // the detail closes.
        confirm();
        waitForToast("撤回申请成功！");
        assertTrue(detail.isFinishing());

        ExpressOrderDetailActivity order = open(ExpressOrderDetailActivity.class, new Intent().putExtra("orderId", 209));
        // After the recall, order 209 is back in the state where its detail offers the pickup or
        // delivery button.
        waitFor(() -> order.findViewById(R.id.btn_get_or_delivery).getVisibility() == View.VISIBLE);
    }
}
