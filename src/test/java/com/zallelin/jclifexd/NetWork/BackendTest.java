/*
 * Starts a BackendServer on a free port for each test, points NetWorkUtil at it through a system
 * property, and calls the app's own ZallelinApi, reading each response with RxJava's blockingFirst
 * so checks run in order. The helpers build phone-and-password maps, sign them with
 * NetWorkUtil.addSHA1 and register an account through the SMS code the server issues, which lets
 * the tests cover login, user lookup, a day's upload and its ranking, and refusal of badly signed
 * requests.
 */
package com.zallelin.jclifexd.NetWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallelin.jclifexd.NetWork.api.ZallelinApi;
import com.zallelin.jclifexd.model.NetResultData;
import com.zallelin.jclifexd.model.RankData;
import com.zallelin.jclifexd.model.UploadData;
import com.zallelin.jclifexd.utils.SHA1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import server.BackendServer;

/** The app's own calls, signed by NetWorkUtil, against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * Carries the country prefix, the form under which the server's codeFor finds the issued SMS
     * code.
     */
    private static final String PHONE = "0086-13800000000";
    private BackendServer server;
    private ZallelinApi api;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port; address() reports the one it got.
        server = new BackendServer(0);
        server.start();
        // Set before the API is fetched, so the calls of every test go to this server.
        System.setProperty(NetWorkUtil.SERVER_PROPERTY, server.address());
        api = NetWorkUtil.getInstance().getZallelinApi();
    }

    @After
    public void stopServer() {
        // Cleared first, so no later code is pointed at a server that is about to stop.
        System.clearProperty(NetWorkUtil.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Adds the signature into the same map and returns it, so every other parameter must already
     * be in place; a later change leaves the signature stale.
     */
    private static Map<String, Object> signed(Map<String, Object> params) {
        NetWorkUtil.addSHA1(params);
        return params;
    }

    private Map<String, Object> account(String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", PHONE);
        params.put("userpwd", SHA1.md5Encoder(password));
        return params;
    }

    /**
     * Follows the app's order: ask for a code, read the code the server issued for the phone,
     * register with it, then log in; the login's data is the new account's uid, and each earlier
     * step must answer message code 1.
     */
    private String register(String password) {
        Map<String, Object> code = new HashMap<>();
        code.put("phone", PHONE);
        assertEquals(1, api.getSmsCode(signed(code)).blockingFirst().getMsgCode());
        Map<String, Object> params = account(password);
        params.put("smsCode", server.codeFor(PHONE));
        assertEquals(1, api.register(signed(params)).blockingFirst().getMsgCode());
        return (String) api.login(signed(account(password))).blockingFirst().getData();
    }

    @Test
    public void loginIsRefusedUntilRegisteredAndThenOnlyWithThePassword() {
        // Before registration the server is expected to answer 1012, and afterwards a wrong
        // password 1013.
        assertEquals(1012, api.login(signed(account("secret1"))).blockingFirst().getMsgCode());
        String uid = register("secret1");

        assertEquals(1013, api.login(signed(account("wrong"))).blockingFirst().getMsgCode());
        NetResultData<String> login = api.login(signed(account("secret1"))).blockingFirst();
        assertEquals(1, login.getMsgCode());
        assertEquals(uid, login.getData());
        assertEquals(uid, api.getUserInfo(uid).blockingFirst().getData().getUid());
    }

    @Test
    public void anUploadedDayShowsInThatDaysRanking() {
        String uid = register("secret1");
        // One day's totals with six detail strings; the first, 8421, must come back as the ranked
        // step count.
        UploadData upload = new UploadData();
        upload.setUid(uid);
        upload.setMac("C0:FF:EE:00:00:01");
        upload.setDataType("totalSportData");
        UploadData.DataTotalBean day = new UploadData.DataTotalBean();
        day.setTime("2026.12.16");
        day.setDataDetail(Arrays.asList("8421", "35", "6.12", "310.5", "10000", "20"));
        upload.setDataTotal(Collections.singletonList(day));
        assertEquals(1, api.uploadData(upload).blockingFirst().getMsgCode());

        Map<String, Object> query = new HashMap<>();
        // The upload names its day with dots and the query with dashes; both must reach the same
        // day, and the following day must rank no one.
        query.put("day", "2026-12-16");
        query.put("actId", "4");
        query.put("uid", uid);
        RankData rank = api.getRank(query).blockingFirst();
        assertEquals(1, rank.getData().size());
        assertEquals(8421, rank.getData().get(0).getStep());
        query.put("day", "2026-12-17");
        assertTrue(api.getRank(query).blockingFirst().getData().isEmpty());
    }

    @Test
    public void aRequestWithABadSignatureIsRefused() {
        // Replacing userpwd after signing leaves a signature that no longer matches; both that map
        // and one never signed must get 1500.
        Map<String, Object> params = signed(account("secret1"));
        params.put("userpwd", SHA1.md5Encoder("changed after signing"));
        assertEquals(1500, api.login(params).blockingFirst().getMsgCode());
        Map<String, Object> unsigned = account("secret1");
        assertEquals(1500, api.login(unsigned).blockingFirst().getMsgCode());
    }
}
