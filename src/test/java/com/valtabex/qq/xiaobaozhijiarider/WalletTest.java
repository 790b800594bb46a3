/*
 * Tests the rider's bank card, withdrawal and income-detail screens for a logged-in account.
 * `addCard` adds a card through the card list and the add screen, then checks that the list turns
 * its label from add to change. The wallet test joins these steps: it refuses bad withdrawals,
 * picks the card through a screen result and sees the lower balance. It also sees the withdrawal
 * at the top of the income list. A last test pages the income list with pull-up and refreshes it
 * with a pull-down.
 */
package com.valtabex.qq.xiaobaozhijiarider;

import static com.valtabex.qq.xiaobaozhijiarider.FoodOrderTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine.AddBankCardActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine.IncomeDetailActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine.MyBankCardActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTestBase {

    /**
     * Needs a logged-in account with no card yet, since it asserts the add label and a hidden card
     * row first, so a second call in one test would fail there.
     */
    private void addCard(String holder, String number) {
        ActivityController<MyBankCardActivity> cards = Robolectric.buildActivity(MyBankCardActivity.class).setup();
        waitFor(() -> "添加银行卡".equals(text(cards.get(), R.id.tv_add_bank)));
        assertEquals(View.GONE, cards.get().findViewById(R.id.rl_bank_card).getVisibility());
        click(cards.get(), R.id.sll_add_bank);
        AddBankCardActivity add = open(AddBankCardActivity.class, shadowOf(cards.get()).getNextStartedActivity());
        assertEquals("添加银行卡", text(add, R.id.tv_title));
        click(add, R.id.btn_confirm);
        // The holder name is checked first, before the card number, when the form is empty.
        assertEquals("请输入持卡人姓名！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edt_card_holder, holder);
        type(add, R.id.edt_card_number, number);
        click(add, R.id.btn_confirm);
        // Confirming closes the add screen once the card is saved. The wait lasts until it is
        // finishing, not a fixed time.
        waitFor(add::isFinishing);
        // Pausing and resuming the still-open card list makes it load again, and the label then
        // turns to "修改银行卡".
        cards.pause().resume();
        waitFor(() -> "修改银行卡".equals(text(cards.get(), R.id.tv_add_bank)));
    }

    @Test
    public void bankCardIsAddedShownMaskedChangedAndPickedForTheWallet() {
        loginAs("13800000001", "123456");
        addCard("张小宝", "6217000011112222");
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        waitFor(() -> cards.findViewById(R.id.rl_bank_card).getVisibility() == View.VISIBLE);
        // Only the last four digits, 2222, are shown, each earlier group masked.
        assertEquals("**** **** **** 2222", text(cards, R.id.tv_bank_number));
        click(cards, R.id.sll_add_bank);
        Intent change = shadowOf(cards).getNextStartedActivity();
        AddBankCardActivity edit = open(AddBankCardActivity.class, change);
        assertEquals("修改银行卡", text(edit, R.id.tv_title));
        assertEquals("6217000011112222", text(edit, R.id.edt_card_number));
        click(cards, R.id.rl_bank_card);
        // Tapping the card row hands back result code 1001 and a name made of the bank and the
        // last four digits. The wallet test replays this as the result of its own card pick.
        assertEquals(1001, shadowOf(cards).getResultCode());
        assertEquals("建设银行(2222)", shadowOf(cards).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void withdrawalIsRefusedAboveTheBalanceAndOtherwiseLowersItAndIsListed() {
        loginAs("13800000001", "123456");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitFor(() -> "￥100.0".equals(text(wallet, R.id.tv_balance)));
        // With 100.0 in balance the fee shown is 0.6.
        assertEquals("￥0.6", text(wallet, R.id.tv_fee));
        assertEquals("请选择银行卡", text(wallet, R.id.tv_bank_card));
        click(wallet, R.id.btn_withdraw);
        // An empty amount is refused on the spot. The amounts below get their answers later and
        // are awaited.
        assertEquals("请输入正确的提现金额！", ShadowToast.getTextOfLatestToast());
        type(wallet, R.id.edt_withdraw_money, "150");
        click(wallet, R.id.btn_withdraw);
        waitForToast("提现金额不能大于可提现余额");
        type(wallet, R.id.edt_withdraw_money, "30");
        click(wallet, R.id.btn_withdraw);
        // 30 is within the balance, but no card has been bound yet, so it is refused for that.
        waitForToast("请先绑定银行卡");

        addCard("张小宝", "6217000011112222");
        click(wallet, R.id.rl_select_card);
        Intent pick = shadowOf(wallet).getNextStartedActivityForResult().intent;
        // Replays what MyBankCardActivity returns, code 1001 with the bank name, so the wallet
        // shows the picked card.
        shadowOf(wallet).receiveResult(pick, 1001, new Intent().putExtra("name", "建设银行(2222)"));
        assertEquals("建设银行(2222)", text(wallet, R.id.tv_bank_card));
        click(wallet, R.id.btn_withdraw);
        waitForToast("提现申请提交成功，请等待平台审核！");

        // A new wallet screen reads `frozenRule` from ConstantInfo, so setting it directly decides
        // the text checked below.
        com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo.frozenRule = "收入冻结24小时";
        MyWalletActivity after = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The balance after the withdrawal: 100.0 minus 30 gives 70.0.
        waitFor(() -> "￥70.0".equals(text(after, R.id.tv_balance)));
        assertEquals("收入冻结24小时", text(after, R.id.tv_frozen_rule));
        click(after, R.id.rl_income_detail);
        IncomeDetailActivity income = open(IncomeDetailActivity.class, shadowOf(after).getNextStartedActivity());
        RecyclerView list = income.findViewById(R.id.rv_income_detail);
        loaded(list, 10);
        // The newest entry, the withdrawal of 30, heads the first page of income details.
        assertEquals("提现到银行卡", rowText(list, 0, R.id.tv_income_title));
        assertEquals("-￥30.0", rowText(list, 0, R.id.tv_income_money));
    }

    @Test
    public void incomeDetailPagesAndShowsSignsAndTheFrozenTag() {
        loginAs("13800000001", "123456");
        IncomeDetailActivity income = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        RecyclerView list = income.findViewById(R.id.rv_income_detail);
        loaded(list, 10);
        assertEquals("+￥4.0", rowText(list, 0, R.id.tv_income_money));
        // Only the first entry carries the frozen tag. The second, without it, shows that the tag
        // follows each entry.
        assertEquals(View.VISIBLE, FoodOrderTest.row(list, 0).findViewById(R.id.stv_freeze).getVisibility());
        assertEquals(View.GONE, FoodOrderTest.row(list, 1).findViewById(R.id.stv_freeze).getVisibility());
        pullUpAtEnd(income.findViewById(R.id.smartLayout), list);
        // The first page has 10 entries and the second adds 3, making 13. The last one, at index
        // 12, is an outgoing 20.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("-￥20.0", rowText(list, 12, R.id.tv_income_money));
        pullUpAtEnd(income.findViewById(R.id.smartLayout), list);
        // A pull-up after the last page only shows this toast and loads nothing.
        assertEquals("没有更多明细了！", ShadowToast.getTextOfLatestToast());
        list.scrollToPosition(0);
        settle();
        // Scrolls back to the top and drags down 550 pixels to refresh. The refresh replaces the
        // list with the first page of 10 again.
        drag(income.findViewById(R.id.smartLayout), 50, 600);
        loaded(list, 10);
    }
}
