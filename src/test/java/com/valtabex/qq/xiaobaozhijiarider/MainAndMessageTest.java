/*
 * Checks MainActivity's first-start agreement popup and its links, the food and express tab groups
 * with their server-supplied badges, the message badge, and the message list where opening an
 * entry marks it read. startMain logs in, lets StartActivity produce the intent for MainActivity,
 * and opens main with that intent once ConstantInfo.useArgumentUrl is non-empty. Most assertions
 * read private fields through the field helper, or read intents recorded by Robolectric's activity
 * shadow.
 */
package com.valtabex.qq.xiaobaozhijiarider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.StartActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.task.MessageActivity;
import com.valtabex.qq.xiaobaozhijiarider.utils.CommonRichTextActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainAndMessageTest extends AppTestBase {

    /**
     * Reusing the intent StartActivity started gives main the same extras a real launch would. The
     * wait makes sure the static ConstantInfo.useArgumentUrl is filled before main is opened.
     */
    private MainActivity startMain() {
        loginAs("13800000001", "123456");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent main = nextStarted(start);
        waitFor(() -> !com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo.useArgumentUrl.isEmpty());
        return open(MainActivity.class, main);
    }

    @Test
    public void firstMainStartShowsTheAgreementOnceAndItsLinksOpenThePages() {
        // The first main is finished before the 1.1 second idle, and popAgree stays null, so a
        // closed screen gets no popup. The next main, idled for the same 1.1 seconds, shows it.
        MainActivity closed = startMain();
        closed.finish();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(field(closed, "popAgree"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        PopupWindow popup = (PopupWindow) field(main, "popAgree");
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.click_agreement).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("用户协议", page.getStringExtra("title"));
        CommonRichTextActivity agreement = open(CommonRichTextActivity.class, page);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertEquals(server.baseUrl() + "pages/agreement.html", shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
        popup.getContentView().findViewById(R.id.click_policy).performClick();
        assertEquals(server.baseUrl() + "pages/privacy.html", shadowOf(main).getNextStartedActivity().getStringExtra("rich"));
        // Confirming closes the popup. A third main then creates no popup at all, so the agreement
        // appears only once.
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(!popup.isShowing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(field(again, "popAgree"));
    }

    @Test
    public void mainSwitchesGroupsAndShowsTheServerCounts() {
        MainActivity main = startMain();
        SlidingTabLayout food = main.findViewById(R.id.tabLayout);
        SlidingTabLayout express = main.findViewById(R.id.tabLayout_express);
        // The food tabs show 12, 2 and 2, and the message badge shows 3. Each is waited on first
        // because the counts arrive after start-up.
        waitFor(() -> food.getMsgView(0).getVisibility() == View.VISIBLE);
        assertEquals("12", food.getMsgView(0).getText().toString());
        assertEquals("2", food.getMsgView(1).getText().toString());
        assertEquals("2", food.getMsgView(2).getText().toString());
        waitFor(() -> main.findViewById(R.id.stv_message_num).getVisibility() == View.VISIBLE);
        assertEquals("3", text(main, R.id.stv_message_num));

        // Choosing express shows its tab layout and hides both the food tabs and the viewPager.
        // Its four badges read 3, 1, 2 and 4, and choosing food restores the viewPager.
        click(main, R.id.rl_express_order);
        assertEquals(View.VISIBLE, express.getVisibility());
        assertEquals(View.GONE, food.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.viewPager).getVisibility());
        waitFor(() -> express.getMsgView(3).getVisibility() == View.VISIBLE);
        assertEquals("3", express.getMsgView(0).getText().toString());
        assertEquals("1", express.getMsgView(1).getText().toString());
        assertEquals("2", express.getMsgView(2).getText().toString());
        assertEquals("4", express.getMsgView(3).getText().toString());
        click(main, R.id.rl_food_order);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewPager).getVisibility());
        assertEquals(View.GONE, express.getVisibility());

        // The message icon starts MessageActivity.
        click(main, R.id.iv_message);
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesPageAndOpeningOneMarksItReadAndLowersTheBadge() {
        // The controller is kept so that main can later be paused and resumed. setup runs only
        // after login.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class);
        loginAs("13800000001", "123456");
        MainActivity main = mainController.setup().get();
        waitFor(() -> "3".equals(text(main, R.id.stv_message_num)));

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.rv_message);
        // The message list expects 10 rows, then 13 after one pull-up. A second pull-up adds
        // nothing and shows the no-more-messages toast.
        loaded(list, 10);
        pullUpAtEnd(messages.findViewById(R.id.smartLayout), list);
        loaded(list, 13);
        pullUpAtEnd(messages.findViewById(R.id.smartLayout), list);
        assertEquals("没有更多消息了！", ShadowToast.getTextOfLatestToast());

        list.scrollToPosition(0);
        settle();
        // The top message starts as 未读 (unread). After clickRow the freshly fetched holder for row
        // 0 reads 已读 (read).
        TextView state = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message_state);
        assertEquals("未读", state.getText().toString());
        clickRow(list, 0);
        assertEquals("已读", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message_state)).getText().toString());

        // The badge is expected to fall from 3 to 2 only after main goes through pause and resume,
        // so the count is reloaded on resume.
        mainController.pause().resume();
        waitFor(() -> "2".equals(text(main, R.id.stv_message_num)));
    }
}
