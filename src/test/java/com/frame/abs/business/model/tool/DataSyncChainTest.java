/*
 * Runs the data-sync chain end to end against a local HTTP server that speaks the app's wire
 * format. Requests arrive form-encoded, Base64 and AES encrypted, and replies go back AES
 * encrypted. setUp starts the server on a free loopback port and writes softInfo.txt and
 * AppModifyFile.txt so the app's request and static domains point at it. Each test sets replyJson
 * or serveConfig, starts a sync, then waits on the controller for the success or failure message
 * keyed by the sync's id card. It then checks the model, the decoded request in lastRequest and
 * the message data.
 */
package com.frame.abs.business.model.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.business.LocalFileInfo;
import com.frame.abs.business.controller.BzTestEnv;
import com.frame.abs.business.controller.baseConfig.bztool.PopFactoryConfigJsonFileDowload;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.business.model.popconfig.BasePopConfig;
import com.frame.abs.business.model.popconfig.GainTenMoneyPop;
import com.frame.abs.business.model.popconfig.PopFactoryConfig;
import com.frame.abs.business.model.popconfig.WatchVideoMoneyPop;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AesToolByte;
import com.frame.abs.frame.iteration.tools.Base64ToolByte;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * DataSyncTool -> DataSynchronizer* -> Upload -> ReturnAgreement against a local HTTP answer in the
 * app's own format; a config file fetched by a JsonFileDowloadBase subclass; a state machine.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSyncChainTest {

    private HttpServer server;
    /**
     * Set by a test and read on the server's handler thread, hence volatile; it is the plain JSON
     * reply that answerApi encrypts.
     */
    private volatile String replyJson;
    /**
     * The last request as decoded by answerApi, written on the server thread and read by the test
     * once the result message has arrived.
     */
    private volatile JSONObject lastRequest;
    /**
     * When false the config path answers 404, to drive the download's failure branch.
     */
    private volatile boolean serveConfig = true;
    private BzTestEnv.Controller controller;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for any free port on the loopback address; a backlog of 0 leaves the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", this::answerApi);
        // The path carries the same values written below: softId 1, versionId 1 and channel test,
        // after the static domain.
        server.createContext("/static/1/1/test/popconfigmanage", this::answerConfig);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        controller = BzTestEnv.start(new BussinessRegedit());
        String dir = EnvironmentTool.getInstance().getOfficialDir();
        // requestDoMain and requestDoMain2 both point at /api, so either domain reaches answerApi,
        // while doMain points at /static for config files.
        write(dir + "/softInfo.txt", "{\"softId\":\"1\",\"versionId\":\"1\",\"doMain\":\"" + base + "/static\","
                + "\"requestDoMain\":\"" + base + "/api\",\"requestDoMain2\":\"" + base + "/api\"}");
        write(dir + "/AppModifyFile.txt", "{\"channel\":\"test\"}");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void modelIsFilledOnlyOn10000() throws Exception {
        // The payload is JSON text holding money 8.8, which a 10000 reply puts into
        // UserAccountInfo.
        replyJson = reply("10000", "", "{\"money\":\"8.8\"}");
        sync("acc").setModelKey("UserAccountInfo").setSyncType("download").startSync();
        // await waits until DataSynchronizerDowload arrives with id acc and returns its data, here
        // a map with the result code and the model key.
        Map<?, ?> result = (Map<?, ?>) controller.await("DataSynchronizerDowload", "acc");
        assertEquals("10000", result.get("errCode"));
        assertEquals("UserAccountInfo", result.get("objKey"));
        // The download for the UserAccountInfo model was sent with msgkey gainAccountBalance.
        assertEquals("gainAccountBalance", lastRequest.getString("msgkey"));
        UserAccountInfo info = Factoray.getInstance().getModel("UserAccountInfo");
        assertEquals("8.8", info.getUserMoney());

        // Clearing the recorded messages keeps the next await from matching the first sync's
        // result.
        controller.clear();
        // A non-10000 code still arrives as DataSynchronizerDowload with its code and message, but
        // the 9.9 payload is not applied, so the model keeps 8.8.
        replyJson = reply("20001", "busy", "{\"money\":\"9.9\"}");
        sync("acc").setModelKey("UserAccountInfo").setSyncType("download").startSync();
        result = (Map<?, ?>) controller.await("DataSynchronizerDowload", "acc");
        assertEquals("20001", result.get("errCode"));
        assertEquals("busy", result.get("errMsg"));
        assertEquals("8.8", info.getUserMoney());
    }

    @Test
    public void modelFreeResultAndFailureGoToTheirIdCard() throws Exception {
        replyJson = reply("10000", "ok", "{}");
        // With no model key, setSyncInfo gives the request's objkey and msgkey, and addParameter
        // fields land in its content object, as the asserts on lastRequest show.
        sync("bind").setSyncInfo("UserWithdrawController", "alipayBind").addParameter("account", "a@b")
                .setSyncType("upload").startSync();
        Map<?, ?> result = (Map<?, ?>) controller.await("DataSynchronizerUpload", "bind");
        assertEquals("10000", result.get("errCode"));
        assertEquals("UserWithdrawController", lastRequest.getString("objkey"));
        assertEquals("alipayBind", lastRequest.getString("msgkey"));
        assertEquals("a@b", lastRequest.getJSONObject("content").getString("account"));

        int deadPort;
        // Binding port 0 and closing the socket at once yields a port nothing listens on, so the
        // request below fails to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        sync("log").setSyncInfo("UserLogController", "logEscalation")
                .setCustomSyncUrl("http://127.0.0.1:" + deadPort + "/api").setSyncType("download").startSync();
        // The failed connection ends in DataSynchronizerDowloadFail for id card log, carrying an
        // empty string as data.
        assertEquals("", controller.await("DataSynchronizerDowloadFail", "log"));
    }

    @Test
    public void configFileIsFetchedIntoItsModel() {
        ControlMsgParam param = new ControlMsgParam();
        new PopFactoryConfigJsonFileDowload().startDownLoad(param);
        // The download hands back, as message data, the very ControlMsgParam passed to
        // startDownLoad, and reports under the id PopConfigmanageDataId.
        assertSame(param, controller.await("DataSynchronizerDowload", "PopConfigmanageDataId"));
        List<BasePopConfig> pops = ((PopFactoryConfig) Factoray.getInstance().getModel("PopFactoryConfig"))
                .getBasePopConfigArrayList();
        // answerConfig lists gainTenMoneyPop before watchVideoMoneyPop, yet the model holds the
        // watch-video entry (sort 1) first and the sort-3 entry second, each with its own
        // recommend flags.
        assertEquals(2, pops.size());
        assertTrue(pops.get(0) instanceof WatchVideoMoneyPop);
        assertTrue(pops.get(0).isHomePageRecommend());
        assertTrue(pops.get(1) instanceof GainTenMoneyPop);
        assertTrue(pops.get(1).isTaskPageRecommend());

        // The same download against a 404 reply must report DataSynchronizerDowloadFail, again
        // with its own param as data.
        serveConfig = false;
        ControlMsgParam failParam = new ControlMsgParam();
        new PopFactoryConfigJsonFileDowload().startDownLoad(failParam);
        assertSame(failParam, controller.await("DataSynchronizerDowloadFail", "PopConfigmanageDataId"));
    }

    @Test
    public void stateMachineCompletesWhenAllFlagsAreAndFailsWhenOneFails() {
        // The seven flags the machine waits for; getState turns true only after the last one
        // completes.
        String[] flags = {BaseConfigStateMachine.Flags.CodeAdIntervalSyncHandle,
                BaseConfigStateMachine.Flags.NewPeopleVideoConfigSyncHandle,
                BaseConfigStateMachine.Flags.AppreciateAnalyseConfigSyncHandle,
                BaseConfigStateMachine.Flags.FamousQuoteConfigSyncHandle,
                BaseConfigStateMachine.Flags.RankConfigSyncHandle,
                BaseConfigStateMachine.Flags.PopFactoryConfigSyncHandle,
                BaseConfigStateMachine.Flags.UnlockConfigSyncHandle};
        BaseConfigStateMachine machine = Factoray.getInstance().getTool(BaseConfigStateMachine.objKey);
        // initAllStatus resets every flag, so each half starts with none complete.
        machine.initAllStatus();
        for (String flag : flags) {
            assertFalse(machine.getState());
            machine.setFalgComplete(flag);
        }
        assertTrue(machine.getState());
        // sendCompleteMsg is called explicitly once getState is true, and the message arrives with
        // the id BaseConfigId.
        machine.sendCompleteMsg();
        controller.await("BaseConfigCompleteMsg", "BaseConfigId");

        // A failure while others still wait: the fail message goes out once, when the last of them succeeds.
        machine.initAllStatus();
        machine.setFlagFailed(flags[0]);
        machine.sendFailedMsg();
        // Idling delivers everything queued, so the assert below shows the fail message was held
        // back, not merely still in the queue.
        BzTestEnv.idle();
        assertFalse(controller.delivered.contains("BaseConfigFailMsg|BaseConfigId"));
        for (int i = 1; i < flags.length; i++) {
            machine.setFalgComplete(flags[i]);
        }
        // With one flag failed, completing all the others never makes the state true.
        assertFalse(machine.getState());
        controller.await("BaseConfigFailMsg", "BaseConfigId");
        // Completing the six other flags sends the fail message once, not once per flag.
        assertEquals(1, Collections.frequency(controller.delivered, "BaseConfigFailMsg|BaseConfigId"));
    }

    /**
     * Every sync starts from init() and sets the id card that the result messages carry as their
     * id, which the await calls match on.
     */
    private DataSyncTool sync(String idCard) {
        DataSyncTool tool = Factoray.getInstance().getTool("DataSyncTool");
        return tool.init().setSyncIdCard(idCard);
    }

    /** Decrypted reply: errCode, errMsg, content = {"returnData": "<payload>"} as JSON text. */
    private static String reply(String errCode, String errMsg, String payload) throws Exception {
        // content is itself JSON text, not a nested object, with the payload as a string under
        // returnData. For reply("10000", "", "{\"money\":\"8.8\"}") the result holds errCode
        // 10000, an empty errMsg and that content string.
        JSONObject content = new JSONObject().put("returnData", payload);
        return new JSONObject().put("errCode", errCode).put("errMsg", errMsg).put("content", content.toString()).toString();
    }

    private void answerApi(HttpExchange exchange) throws java.io.IOException {
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            // The request body is form-encoded; the value after data= is URL-decoded back to
            // Base64 text.
            String data = URLDecoder.decode(body.substring(body.indexOf("data=") + 5), "UTF-8");
            Base64ToolByte base64 = new Base64ToolByte();
            base64.setCipherText(data.getBytes(StandardCharsets.UTF_8));
            base64.decrypt();
            byte[] all = base64.getPlainText();
            // The last 32 bytes of the Base64-decoded data are dropped, and only the rest is
            // AES-decrypted into the request JSON.
            lastRequest = new JSONObject(new String(aes(false, Arrays.copyOf(all, all.length - 32)), StandardCharsets.UTF_8));
            // The reply is AES-encrypted with the same key and vector but is not Base64-encoded.
            send(exchange, 200, aes(true, replyJson.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Any decode or parse failure answers 500 with no body.
            send(exchange, 500, new byte[0]);
        }
    }

    private void answerConfig(HttpExchange exchange) throws java.io.IOException {
        // Two pop entries with string flags and sort values, listed in the reverse of their sort
        // order.
        String config = "{\"PopFactoryConfig\":[{"
                + "\"gainTenMoneyPop\":[{\"sort\":\"3\",\"isHomePageRecommend\":\"false\",\"isTaskPageRecommend\":\"true\"}],"
                + "\"watchVideoMoneyPop\":[{\"sort\":\"1\",\"isHomePageRecommend\":\"true\",\"isTaskPageRecommend\":\"false\"}]}]}";
        if (serveConfig) {
            send(exchange, 200, config.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static byte[] aes(boolean encrypt, byte[] in) {
        AesToolByte aesTool = new AesToolByte();
        // The key and vector are the app's own LocalFileInfo values, so both directions match what
        // the app sends and expects.
        aesTool.setVector(LocalFileInfo.m_aesVector.getBytes(StandardCharsets.UTF_8));
        aesTool.setSecretKey(LocalFileInfo.m_aesKey.getBytes(StandardCharsets.UTF_8));
        if (encrypt) {
            aesTool.setPlainText(in);
            aesTool.encryption();
            return aesTool.getCipherText();
        }
        aesTool.setCipherText(in);
        aesTool.decrypt();
        return aesTool.getPlainText();
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws java.io.IOException {
        // An empty body is sent with length -1, which HttpServer takes as no body; a length of 0
        // would mean a chunked body of any length.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private static void write(String path, String text) throws java.io.IOException {
        // The file is created or overwritten with the UTF-8 text.
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
