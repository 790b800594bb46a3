/*
 * Tests the rider certification flow: uploading four pictures plus a name and id number, and then
 * the audit screen's under-review, refused and passed states. Pictures come in by answering the
 * picker request with temporary PNG files. Each upload is awaited through the screen's private
 * fields before the next step.
 */
package com.valtabex.qq.xiaobaozhijiarider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.config.PictureConfig;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.CertificationAuditActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.UploadCertificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CertificationTest extends AppTestBase {

    private void pick(UploadCertificationActivity upload, int slot, String name) throws Exception {
        Thread.sleep(850); // the picker ignores a second open within 800 ms of wall time
        click(upload, slot);
        // Robolectric records a start for result in both its for-result queue and its plain
        // started queue. The picker intent is taken from the first and dropped from the second, so
        // nextStarted later sees the audit screen and not a picker.
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).getNextStartedActivity();
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, picked(name));
    }

    @Test
    public void uploadFourPicturesNameAndIdThenSubmitOpensTheAudit() throws Exception {
        loginAs("13800000004", "123456");
        UploadCertificationActivity upload = Robolectric.buildActivity(UploadCertificationActivity.class).setup().get();
        click(upload, R.id.btn_commit);
        assertEquals("请上传身份证正面！", ShadowToast.getTextOfLatestToast());
        pick(upload, R.id.rl_id_positive, "front");
        waitFor(() -> field(upload, "idCardFront") != null);
        // Once the front picture is uploaded, its slot shows the redo label.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.tv_again_positive).getVisibility());
        click(upload, R.id.btn_commit);
        // Commit checks the front picture before the back one.
        assertEquals("请上传身份证反面！", ShadowToast.getTextOfLatestToast());
        pick(upload, R.id.rl_id_back, "back");
        waitFor(() -> field(upload, "idCardBack") != null);
        pick(upload, R.id.rl_student_certificate, "student");
        waitFor(() -> field(upload, "studentCard") != null);
        pick(upload, R.id.rl_real_pic, "head");
        waitFor(() -> field(upload, "headImage") != null);
        // The stored portrait value is the url the server returned under its files/ path, not the
        // local file.
        assertTrue(((String) field(upload, "headImage")).startsWith(server.baseUrl() + "files/"));
        click(upload, R.id.btn_commit);
        assertEquals("请输入真实姓名！", ShadowToast.getTextOfLatestToast());
        type(upload, R.id.edt_input_real_name, "赵六");
        click(upload, R.id.btn_commit);
        assertEquals("请输入身份证号！", ShadowToast.getTextOfLatestToast());
        type(upload, R.id.edt_input_id_number, "310101199904041234");
        // With all four pictures in place, the name and then the id number are required before
        // submission opens the audit screen.
        click(upload, R.id.btn_commit);
        assertEquals(CertificationAuditActivity.class.getName(), nextStarted(upload).getComponent().getClassName());
        // No log line may contain the id number that was entered.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("310101199904041234")));

        CertificationAuditActivity audit = Robolectric.buildActivity(CertificationAuditActivity.class).setup().get();
        waitFor(() -> text(audit, R.id.tv_audit_content).length() > 0);
        // The audit screen reads the state back from the server: the fresh submission is under
        // review, and its details show the name and id just entered.
        assertEquals("您的入驻资料正在审核中，请耐心等待", text(audit, R.id.tv_audit_content));
        click(audit, R.id.btn_look_certification);
        assertEquals(View.VISIBLE, audit.findViewById(R.id.ll_certification_info).getVisibility());
        assertEquals("赵六", text(audit, R.id.tv_real_name));
        assertEquals("310101199904041234", text(audit, R.id.tv_id_number));
    }

    @Test
    public void auditScreenShowsRefusedWithReasonAndPassedWithTheData() {
        // Seeded rider 13800000003 was refused, so the screen shows the reason and its button
        // becomes 重新认证, which opens the upload screen.
        loginAs("13800000003", "123456");
        CertificationAuditActivity refused = Robolectric.buildActivity(CertificationAuditActivity.class).setup().get();
        waitFor(() -> text(refused, R.id.tv_reason).length() > 0);
        assertEquals("未通过原因：身份证照片不清晰", text(refused, R.id.tv_reason));
        assertEquals("重新认证", text(refused, R.id.btn_look_certification));
        click(refused, R.id.btn_look_certification);
        assertEquals(UploadCertificationActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());

        loginAs("13800000001", "123456");
        // For rider 13800000001, already passed, the screen opened with whichIntent 2 shows the
        // data directly and hides the state block, and back closes it.
        CertificationAuditActivity passed = open(CertificationAuditActivity.class, new Intent().putExtra("whichIntent", 2));
        waitFor(() -> passed.findViewById(R.id.ll_certification_info).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, passed.findViewById(R.id.ll_certification_state).getVisibility());
        assertEquals("张小宝", text(passed, R.id.tv_real_name));
        click(passed, R.id.iv_back);
        assertTrue(passed.isFinishing());
    }
}
