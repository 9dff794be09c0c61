package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.business.controller.BusinessControllerBase;
import com.frame.abs.business.model.chatPage.ChatGroupInfo;
import com.frame.abs.business.model.chatPage.ChatMsgBase;
import com.frame.abs.business.model.chatPage.RedMsgBase;
import com.frame.abs.business.model.redAwardPage.RedRewardData;
import com.frame.abs.business.model.signInData.GetSignInObjGroupBonus;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.model.withdrawPage.WithdrawBzConfig;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfoManage;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.bussiness.MessageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's real DataSynchronizer (through DataSyncTool, as components call it) against the
 * backend stand-in started in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest {

    private AppServer server;
    private final List<Object[]> msgs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new AppServer(Backend.load(), new File("003_tools/src/main/assets")).start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EnvironmentTool.getInstance().init(activity);
        String dir = EnvironmentTool.getInstance().getOfficialDir();
        // The shipped settings, pointed at this run's port.
        String softInfo = new String(Files.readAllBytes(new File("003_tools/src/main/assets/softInfo.txt").toPath()),
                StandardCharsets.UTF_8).replace(":" + AppServer.DEFAULT_PORT, ":" + server.getPort());
        Files.write(new File(dir, "softInfo.txt").toPath(), softInfo.getBytes(StandardCharsets.UTF_8));
        Files.copy(new File("003_tools/src/main/assets/AppModifyFile.txt").toPath(), new File(dir, "AppModifyFile.txt").toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);

        Factoray.getInstance().init(new BussinessRegedit(), FactoryUI.getInstance(), new MessageManager());
        Factoray.getInstance().registerBussiness(FrameKeyDefine.BussinessController, new BusinessControllerBase() {
            @Override
            protected void receiveMsg(String id, String msg, Object data) {
                msgs.add(new Object[]{id, msg, data});
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginBalanceRedPacketAndWithdrawal() {
        assertEquals("10000", model("PersonInfoRecord"));
        assertFalse(((PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord")).getLoginToken().isEmpty());
        assertEquals("0", balance());

        String count = redPacketOf("g1");
        assertEquals("10000", model(count + "_RedRewardData", "redPacketCount", count));
        RedRewardData reward = Factoray.getInstance().getModel(count + "_RedRewardData");
        assertEquals("0.35", reward.getRewardMoney());
        assertEquals("0.35", reward.getMoney());
        assertEquals("0.35", balance());

        assertEquals("10000", call("UserWithdrawController", "alipayBind", "download",
                "alipayAccount", "a@example.com", "alipayName", "张三"));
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

    @Test
    public void takenPacketUnboundAccountAndShortBalanceAreRefused() {
        model("PersonInfoRecord");
        String count = redPacketOf("g1");
        assertEquals("10000", model(count + "_RedRewardData", "redPacketCount", count));
        assertEquals(Backend.ERR_STATE, model(count + "_RedRewardData", "redPacketCount", count));

        assertEquals(Backend.ERR_STATE, call("UserWithdrawController", "userWithdraw", "upload",
                "taskId", optionOf("0.3"), "withdrawWay", "alipay"));
        call("UserWithdrawController", "alipayBind", "download", "alipayAccount", "a@example.com", "alipayName", "张三");
        assertEquals(Backend.ERR_STATE, call("UserWithdrawController", "userWithdraw", "upload",
                "taskId", optionOf("1"), "withdrawWay", "alipay"));
        assertEquals("0.35", balance());
    }

    @Test
    public void signInPaysOnceADayAndItsAdditionalRewardOnlyAfterSigningIn() {
        model("PersonInfoRecord");
        assertEquals(Backend.ERR_STATE, model("additional_GetSignInObjGroupBonus", "type", "additional"));
        assertEquals("10000", model("GetSignInObjGroupBonus", "type", "signIn"));
        GetSignInObjGroupBonus bonus = Factoray.getInstance().getModel("GetSignInObjGroupBonus");
        assertEquals(1, bonus.getSignInDays());
        assertEquals("0.1", bonus.getRewardMoney());
        assertEquals(Backend.ERR_STATE, model("GetSignInObjGroupBonus", "type", "signIn"));

        assertEquals("10000", model("additional_GetSignInObjGroupBonus", "type", "additional"));
        assertEquals(Backend.ERR_STATE, model("additional_GetSignInObjGroupBonus", "type", "additional"));
        assertEquals("0.2", balance());
        assertEquals("10000", model("SignInGroup"));
        assertTrue(((SignInGroup) Factoray.getInstance().getModel("SignInGroup")).isTodaySignIn());
    }

    private String balance() {
        assertEquals("10000", model("UserAccountInfo"));
        return ((UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo")).getUserMoney();
    }

    /** The number of the first red packet in the group's next batch of messages. */
    private String redPacketOf(String group) {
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
            if (c.getWithdrawMoney().equals(money)) {
                return c.getWithdrawTaskId();
            }
        }
        fail("no withdraw option " + money);
        return null;
    }

    /** Downloads a model by key; returns the errCode. */
    private String model(String key, String... params) {
        DataSyncTool tool = sync("m", params).setModelKey(key).setSyncType("download");
        tool.startSync();
        return errCode("m", "DataSynchronizerDowload");
    }

    /** A model-free call; returns the errCode. */
    private String call(String objKey, String msgKey, String type, String... params) {
        sync("c", params).setSyncInfo(objKey, msgKey).setSyncType(type).startSync();
        return errCode("c", type.equals("upload") ? "DataSynchronizerUpload" : "DataSynchronizerDowload");
    }

    private DataSyncTool sync(String idCard, String... params) {
        DataSyncTool tool = ((DataSyncTool) Factoray.getInstance().getTool("DataSyncTool")).init().setSyncIdCard(idCard);
        for (int i = 0; i < params.length; i += 2) {
            tool.addParameter(params[i], params[i + 1]);
        }
        return tool;
    }

    private String errCode(String id, String msg) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object[] m : msgs) {
                if (m[0].equals(id) && m[1].equals(msg)) {
                    msgs.clear();
                    Object errCode = ((Map<?, ?>) m[2]).get("errCode");
                    assertNotNull(errCode);
                    return (String) errCode;
                }
                if (m[0].equals(id) && String.valueOf(m[1]).endsWith("Fail")) {
                    fail(msg + " failed");
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("no " + msg + " for " + id);
        return null;
    }
}
