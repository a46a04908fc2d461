/*
 * Robolectric tests of APIcallUtill against the backend that AppTest starts. A request built by
 * Params must reach the server and return to the caller. A reply without sts true, or a host that
 * cannot be reached, must produce no callback and a fixed error toast.
 */
package com.obbevia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlador.mylibrary.Constants.APIURI;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public class ApiTest extends AppTest {

    /**
     * Uses a launched SkipActivity as the context and idles the main looper, so the callback has
     * run before the collected replies are returned.
     */
    private List<String> call(String request) {
        final List<String> replies = new ArrayList<>();
        APIcallUtill.getInstance(launch(SkipActivity.class, null), new APIcallUtill.APIResponse() {
            @Override
            public void getResponse(String response) {
                replies.add(response);
            }
        }).execute(request);
        idle();
        return replies;
    }

    /** The encrypted request reaches the server, and only a reply with sts true reaches the caller; another toasts. */
    @Test
    public void encryptedRoundTripReachesTheCallerOnlyWithSts() throws Exception {
        List<String> replies = call(Params.getInstances(app).getRcodeValidParams("FIRST100").toString());
        assertEquals(1, replies.size());
        assertTrue(replies.get(0), replies.get(0).contains("\"evt\":\"rcode\""));
        assertTrue(replies.get(0), replies.get(0).matches(".*\"data\":\\{[^}]*\"sts\":true.*"));
        assertNull(toast());

        // An event the backend does not answer with sts true reaches the caller zero times.
        assertEquals(0, call("{\"evt\":\"unknown\",\"param\":{\"uid\":1}}").size());
        assertEquals("OOps,Something Wrong Please, try agine", toast());
    }

    /** A call that finds no server toasts. */
    @Test
    public void failedCallToasts() throws Exception {
        int port;
        // Binding to port 0 picks a free port, and closing the socket leaves nothing listening on
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // HOST_PATH is static, and startHost resets it before each test.
        APIURI.HOST_PATH = "http://127.0.0.1:" + port + "/dream/api/user/Events";
        assertEquals(0, call(Params.getInstances(app).getTime().toString()).size());
        assertEquals("OOps,Something Wrong Please, try agine", toast());
    }
}
