/*
 * Drives the app's data sync against the in-process backend. setUp starts the server on a free
 * port, registers the business controllers through BzTestEnv and copies AppModifyFile.txt from the
 * assets into the official dir. Each step builds a DataSyncTool with an id card and key/value
 * parameters and starts it. It then waits on the controller for the matching DataSynchronizer
 * reply with that id and returns its errCode, and every step expects "10000". Downloaded models
 * are read back from Factoray under their keys. The single test walks through login, balance, a
 * red packet award, alipay binding and a withdrawal, where each step builds on the server state
 * left by the one before.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.business.controller.BzTestEnv;
import com.frame.abs.business.model.chatPage.ChatGroupInfo;
import com.frame.abs.business.model.chatPage.ChatMsgBase;
import com.frame.abs.business.model.chatPage.RedMsgBase;
import com.frame.abs.business.model.redAwardPage.RedRewardData;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.model.withdrawPage.WithdrawBzConfig;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfoManage;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.AppTestEnv;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

/**
 * The app's real DataSynchronizer (through DataSyncTool, as components call it) against the
 * backend stand-in started in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest {

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    /**
     * Receives the framework's messages for errCode. errCode calls clear after every await, so a
     * step never reads the reply of an earlier step.
     */
    private BzTestEnv.Controller controller;

    @Before
    public void setUp() throws Exception {
        app.startServer(0);
        controller = BzTestEnv.start(new BussinessRegedit());
        // REPLACE_EXISTING overwrites a copy left behind by an earlier test instead of failing on
        // it.
        Files.copy(new File(AppTestEnv.ASSETS, "AppModifyFile.txt").toPath(),
                new File(EnvironmentTool.getInstance().getOfficialDir(), "AppModifyFile.txt").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void loginBalanceRedPacketAndWithdrawal() {
        assertEquals("10000", model("PersonInfoRecord"));
        // The first download fills the PersonInfoRecord model, and a non-empty login token shows
        // the login took effect.
        assertFalse(((PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord")).getLoginToken().isEmpty());
        assertEquals("0", balance());

        // Worked numbers: the balance starts at 0, the first red packet of g1 awards 0.35, and the
        // next balance download shows 0.35.
        String count = redPacketOf("g1");
        assertEquals("10000", model(count + "_RedRewardData", "redPacketCount", count));
        RedRewardData reward = Factoray.getInstance().getModel(count + "_RedRewardData");
        assertEquals("0.35", reward.getRewardMoney());
        assertEquals("0.35", reward.getMoney());
        assertEquals("0.35", balance());

        assertEquals("10000", call("UserWithdrawController", "alipayBind", "download",
                "alipayAccount", "a@example.com", "alipayName", "张三"));
        // The task id comes from the 0.3 withdraw option; withdrawing it from 0.35 leaves 0.05.
        // The alipay account is bound first, in the step above.
        assertEquals("10000", call("UserWithdrawController", "userWithdraw", "upload",
                "taskId", optionOf("0.3"), "withdrawWay", "alipay"));
        assertEquals("0.05", balance());

        assertEquals("10000", model("WithdrawRecordInfoManage"));
        List<WithdrawRecordInfo> records = ((WithdrawRecordInfoManage) Factoray.getInstance()
                .getModel("WithdrawRecordInfoManage")).getWithdrawRecordInfoObjList();
        assertEquals(1, records.size());
        assertEquals("0.3", records.get(0).getWithdrawalMoney());
        assertEquals("alipay", records.get(0).getPaymentPlatform());
        assertEquals("2", records.get(0).getState());
    }

    /**
     * UserAccountInfo is downloaded again on every call, so the value reflects the server after
     * the latest step.
     */
    private String balance() {
        assertEquals("10000", model("UserAccountInfo"));
        return ((UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo")).getUserMoney();
    }

    /** The number of the first red packet in the group's next batch of messages. */
    private String redPacketOf(String group) {
        // The group's chat model is downloaded with its group number and read from Factoray under
        // "<group>_ChatGroupInfo"; messages that are not RedMsgBase are skipped. fail throws, so
        // the null return is never reached.
        assertEquals("10000", model(group + "_ChatGroupInfo", "groupNumber", group));
        for (ChatMsgBase m : ((ChatGroupInfo) Factoray.getInstance().getModel(group + "_ChatGroupInfo")).getChatMsgObjList()) {
            if (m instanceof RedMsgBase) {
                return ((RedMsgBase) m).getRedPacketCount();
            }
        }
        fail("no red packet in " + group);
        return null;
    }

    private String optionOf(String money) {
        assertEquals("10000", model("WithdrawBzConfig"));
        for (com.frame.abs.business.model.withdrawPage.WithdrawConfig c : ((WithdrawBzConfig) Factoray.getInstance()
                .getModel("WithdrawBzConfig")).getWithdrawConfigObjList()) {
            // The match is an exact string compare, so "0.3" does not match an option written as
            // "0.30".
            if (c.getWithdrawMoney().equals(money)) {
                return c.getWithdrawTaskId();
            }
        }
        fail("no withdraw option " + money);
        return null;
    }

    /** Downloads a model by key; returns the errCode. */
    private String model(String key, String... params) {
        // Uses id card "m" and waits for the DataSynchronizerDowload reply; the downloaded model
        // is then found in Factoray under key.
        DataSyncTool tool = sync("m", params).setModelKey(key).setSyncType("download");
        tool.startSync();
        return errCode("m", "DataSynchronizerDowload");
    }

    /** A model-free call; returns the errCode. */
    private String call(String objKey, String msgKey, String type, String... params) {
        // setSyncInfo names the controller and message instead of a model key. An upload is
        // answered with DataSynchronizerUpload and every other type with DataSynchronizerDowload.
        sync("c", params).setSyncInfo(objKey, msgKey).setSyncType(type).startSync();
        return errCode("c", type.equals("upload") ? "DataSynchronizerUpload" : "DataSynchronizerDowload");
    }

    private DataSyncTool sync(String idCard, String... params) {
        DataSyncTool tool = ((DataSyncTool) Factoray.getInstance().getTool("DataSyncTool")).init().setSyncIdCard(idCard);
        // params are read as key, value pairs: ("a", "1", "b", "2") adds a=1 and b=2. An odd count
        // makes params[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            tool.addParameter(params[i], params[i + 1]);
        }
        return tool;
    }

    private String errCode(String id, String msg) {
        // clear runs before the null check, so a reply without errCode still leaves the controller
        // empty for the next step.
        Object errCode = ((Map<?, ?>) controller.await(msg, id)).get("errCode");
        controller.clear();
        assertNotNull(errCode);
        return (String) errCode;
    }
}
