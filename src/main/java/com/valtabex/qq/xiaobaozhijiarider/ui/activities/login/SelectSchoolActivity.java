/*
 * Lets the user search for and pick a school. It then either stores the choice globally and opens
 * the main screen, or returns the choice to the calling screen. init creates the presenter,
 * requests the list with an empty name, and requests it again on every edit of the search field.
 * The presenter answers through getSchoolList, which replaces the adapter's data. Tapping a row
 * highlights it and, after a short delay, acts on whichIntent, which is read from the launching
 * intent.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.xiaobaozhijiarider.MainActivity;
import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.service.model.LoginEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.RegisterEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.SchoolEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ThreeLoginEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.LoginPresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.LoginView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SelectSchoolActivity extends BaseActivity implements LoginView {

    @BindView(R.id.edt_input_search_content)
    EditText mEdtInputSearchContent;
    @BindView(R.id.rv_select_school)
    RecyclerView mRvSelectSchool;

    private LoginPresenter mLoginPresenter;
    private SelectSchoolAdapter mSelectSchoolAdapter;

    /**
     * Read once in init from the "whichIntent" extra. The value 1 stores the pick in ConstantInfo
     * and opens MainActivity. Any other value, including the default 0 when the extra is absent,
     * returns the pick as a result.
     */
    private int whichIntent = 0;
    /**
     * Holds the last search text sent to the presenter; it starts empty, so the first request in
     * init is sent with an empty name.
     */
    private String searchName = "";


    @Override
    protected void init(Bundle savedInstanceState) {
        whichIntent = getIntent().getIntExtra("whichIntent", 0);
        // The presenter is created, started and given this view before any request, because its
        // results come back through the LoginView callbacks below.
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);

        mLoginPresenter.getSchoolNameList(searchName);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false );
        mRvSelectSchool.setLayoutManager(mLayoutManager);
        mSelectSchoolAdapter = new SelectSchoolAdapter(R.layout.item_select_school);
        mRvSelectSchool.setAdapter(mSelectSchoolAdapter);


        mEdtInputSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()){
                    searchName = "";
                }else {
                    searchName = s.toString();
                }
                mLoginPresenter.getSchoolNameList(searchName);

            }
        });
    }

    //获取校园列表
    @Override
    public void getSchoolList(List<SchoolEntity> mSchoolEntityList) {
        // setNewInstance swaps in the returned list as the adapter's data, replacing whatever the
        // previous search showed.
        mSelectSchoolAdapter.setNewInstance(mSchoolEntityList);
    }

    //列表适配器
    private class SelectSchoolAdapter extends BaseQuickAdapter<SchoolEntity, BaseViewHolder> {

        public SelectSchoolAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SchoolEntity schoolEntity) {
            ImageView iv_school_icon = helper.getView(R.id.iv_school_icon);
            TextView tv_school_name = helper.getView(R.id.tv_school_name);
            ImageView iv_school_select = helper.getView(R.id.iv_school_select);

            tv_school_name.setText(schoolEntity.getName());

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_school_icon.setBackgroundResource(R.mipmap.school_true);
                    tv_school_name.setTextColor(getResources().getColor(R.color.orange));
                    iv_school_select.setVisibility(View.VISIBLE);

                    // The 100 ms delay lets the highlight show before the screen closes. A second
                    // tap in that window posts another close, which does nothing once the first
                    // one has finished the screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            // With whichIntent 1, the id and name go into the ConstantInfo globals
                            // before MainActivity starts. Otherwise they travel back as the "id"
                            // and "name" extras under result code 101, which the caller has to
                            // check for.
                            if (whichIntent == 1){
                                ConstantInfo.schoolId = schoolEntity.getId();
                                ConstantInfo.schoolName = schoolEntity.getName();
                                startActivity(new Intent(SelectSchoolActivity.this,MainActivity.class));
                                finish();
                            }else {
                                Intent mIntent = new Intent();
                                mIntent.putExtra("id", schoolEntity.getId());
                                mIntent.putExtra("name", schoolEntity.getName());
                                setResult(101, mIntent);
                                finish();
                            }
                        }
                    }, 100);
                }
            });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_school;
    }

    /**
     * Bound to the back arrow. It closes without setting a result, so a caller waiting for one
     * gets Android's default cancelled code.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }





    @Override
    public void showProgress() {
        // Shows the dialog inherited from BaseActivity while a presenter request runs.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }











    /**
     * The LoginView callbacks from here on have no work on this screen and are left empty.
     */
    @Override
    public void loginAppSuccess(LoginEntity loginEntity) {

    }



    @Override
    public void registerSuccess(RegisterEntity registerEntity) {

    }



    @Override
    public void checkVerificationCode() {

    }

    @Override
    public void getVerificationCodeSuccess(String verificationCode) {

    }



    @Override
    public void passwordJudge(String is) {

    }



    @Override
    public void threeLoginAppSuccess(ThreeLoginEntity threeLoginEntity) {

    }

    @Override
    public void forgetPassSuccess() {

    }
}
