/*
 * Exercises NetworkEngineFacade with every request bean against a fresh server. send hands a bean
 * to requestDomainBean, records the listener's callbacks in events and waits for onEnd. It returns
 * the parsed respond bean on success or the MyNetRequestErrorBean on failure. Before each test,
 * signIn stores the user's fields and Facebook id, and requests take their parameters from there,
 * as the recorded params show. Within a test, requests run in order against the server's state, so
 * later answers depend on earlier calls, such as the unread count dropping after a gift is
 * received.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beldelin.platform.fbsdk.libs.domainbean_model.feed_log.FeedLogNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.feed_log.FeedLogNetRespondBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.GetAllFriendsNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.GetAllFriendsNetRespondBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_app_friends.GetAppFriendsNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_app_friends.GetAppFriendsNetRespondBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_feed_info.GetFeedInfoNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_feed_info.GetFeedInfoNetRespondBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_game_props.GetGamePropsNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_game_props.GetGamePropsNetRespondBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_msg_list.GetMsgListNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_msg_list.GetMsgListNetRespondBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_no_read.GetNoReadNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_no_read.GetNoReadNetRespondBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.set_propslog.SetPropsLogNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.user_login.LoginNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.user_login.LoginNetRespondBean;
import com.beldelin.platform.fbsdk.libs.global_data_cache.Configs;
import com.beldelin.platform.fbsdk.libs.global_data_cache.GlobalDataCacheForDisck;
import com.beldelin.platform.fbsdk.libs.global_data_cache.GlobalDataCacheForMemory;
import com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle.MyNetRequestErrorBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.weltarel.main.HttpClientTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(HttpClientTestRunner.class)
public class NetworkEngineFacadeTest {

    /**
     * Answers and records the facade's requests; callsTo reads the params of one action.
     */
    private StandInServer server;
    /**
     * The listener's callbacks in the order they came, cleared at each send.
     */
    private final List<String> events = new ArrayList<String>();

    /**
     * Every request is built from this state: the user fields stored through
     * GlobalDataCacheForDisck and the Facebook id set separately in memory.
     */
    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        GlobalDataCacheForMemory.getInstance.setApplication(RuntimeEnvironment.getApplication());
        Configs.init("com");
        // The values come back in user_login as productid p1, serverid s1, klid kl1, klsso sso1,
        // klperson person1 and devid dev1.
        GlobalDataCacheForDisck.setUserInfo("p1", "s1", "kl1", "10@facebook", "sso1", "person1", "dev1", "role1");
        // Requests need this id; errorsReachOnFailureWithTheirCode shows that a new setUserInfo
        // drops it.
        GlobalDataCacheForMemory.getInstance.setFbId("10");
    }

    /** Sends the bean through the facade and waits for its answer: the respond bean or the error bean. */
    private Object send(Object bean) throws InterruptedException {
        events.clear();
        // One slot, because the anonymous listener can only write through a final reference;
        // whichever of onSuccess or onFailure runs sets it.
        final Object[] result = new Object[1];
        NetworkEngineFacade.getInstance.requestDomainBean(bean, new IDomainBeanAsyncHttpResponseListenerWithUIControl() {
            public void onBegin() {
                events.add("begin");
            }

            public void onSuccess(Object respondDomainBean) {
                events.add("success");
                result[0] = respondDomainBean;
            }

            public void onFailure(MyNetRequestErrorBean errorBean) {
                events.add("failure");
                result[0] = errorBean;
            }

            public void onEnd() {
                events.add("end");
            }
        });
        // Up to 500 rounds of running the looper plus a 10 ms sleep, about 5 s for the background
        // answer; if onEnd never comes, the caller gets null.
        for (int i = 0; i < 500 && !events.contains("end"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void eachRequestBeanComesBackParsedFromTheServer() throws Exception {
        // The login answer echoes the klid in its message.
        assertEquals("welcome kl1", ((LoginNetRespondBean) send(new LoginNetRequestBean())).getRetmsg());
        // A success is framed by onBegin and onEnd.
        assertEquals("[begin, success, end]", events.toString());
        Map<String, String> sent = server.callsTo("user_login").get(0).params;
        // Each value is followed by a space, so the trailing space after 2.0 shows usertoken sent
        // with no value.
        assertEquals("kl1 10 dev1 p1 s1 sso1 person1 2.0 ", sent.get("klid") + " " + sent.get("fbid") + " " + sent.get("devid") + " "
                + sent.get("productid") + " " + sent.get("serverid") + " " + sent.get("klsso") + " " + sent.get("klperson") + " "
                + sent.get("version") + " " + sent.get("usertoken"));

        // Two unread messages at the start.
        assertEquals("2", ((GetNoReadNetRespondBean) send(new GetNoReadNetRequestBean())).getRetmsg());
        GetMsgListNetRespondBean firstPage = (GetMsgListNetRespondBean) send(new GetMsgListNetRequestBean());
        assertEquals(2, firstPage.getData().size());
        // The next page's address ends with page 2 and the version; a new bean built from it
        // fetches that page.
        assertTrue(firstPage.getMore_url(), firstPage.getMore_url().endsWith("&page=2&version=2.0"));
        GetMsgListNetRespondBean lastPage = (GetMsgListNetRespondBean) send(new GetMsgListNetRequestBean(firstPage.getMore_url()));
        assertEquals(1, lastPage.getData().size());
        // The last page gives no further address.
        assertEquals("", lastPage.getMore_url());

        GetGamePropsNetRespondBean gift = (GetGamePropsNetRespondBean) send(new GetGamePropsNetRequestBean("r1", "g0", "10", "1", "role1"));
        assertEquals("Received: Alice sent you a gift", gift.getRetmsg());
        // Taking the gift drops the unread count from 2 to 1.
        assertEquals("1", ((GetNoReadNetRespondBean) send(new GetNoReadNetRequestBean())).getRetmsg());

        GetAppFriendsNetRespondBean friends = (GetAppFriendsNetRespondBean) send(new GetAppFriendsNetRequestBean());
        // The first friend can take a present before the log below.
        assertTrue(friends.getData().get(0).isPresent_isavailable());
        // Sender 10, receiver 11, an actionid, object gift-1 and request id req-9.
        send(new SetPropsLogNetRequestBean("10", "11", "1", "gift-1", "req-9"));
        assertEquals("11 1 gift-1 req-9", server.callsTo("set_propslog").get(0).params.get("receiverid") + " "
                + server.callsTo("set_propslog").get(0).params.get("actionid") + " "
                + server.callsTo("set_propslog").get(0).params.get("objectid") + " "
                + server.callsTo("set_propslog").get(0).params.get("requestid"));
        friends = (GetAppFriendsNetRespondBean) send(new GetAppFriendsNetRequestBean());
        // After the log, the first friend can no longer take a present.
        assertFalse(friends.getData().get(0).isPresent_isavailable());

        assertEquals(1, ((GetAllFriendsNetRespondBean) send(new GetAllFriendsNetRequestBean())).getAwards().size());
        assertEquals("Weltarel", ((GetFeedInfoNetRespondBean) send(new GetFeedInfoNetRequestBean())).getBeldelin_fb_feed_name());
        assertTrue(send(new FeedLogNetRequestBean("post-1")) instanceof FeedLogNetRespondBean);
        // feed_log sends the post id as requestid.
        assertEquals("post-1", server.callsTo("feed_log").get(0).params.get("requestid"));
    }

    @Test
    public void errorsReachOnFailureWithTheirCode() throws Exception {
        // The server refuses the gift with request id "gone", and its code and message reach the
        // error bean.
        MyNetRequestErrorBean refused = (MyNetRequestErrorBean) send(new GetGamePropsNetRequestBean("gone", "g0", "10", "1", "role1"));
        assertEquals(1, refused.getErrorCode());
        assertEquals("This gift is no longer there", refused.getErrorMessage());
        // A failure is framed by onBegin and onEnd as well.
        assertEquals("[begin, failure, end]", events.toString());

        // The bare root address and a missing path give different codes, 2002 and the HTTP status
        // 404.
        assertEquals(2002, ((MyNetRequestErrorBean) send(new GetMsgListNetRequestBean("https://api.global.example/"))).getErrorCode());
        assertEquals(404, ((MyNetRequestErrorBean) send(new GetMsgListNetRequestBean("https://api.global.example/missing"))).getErrorCode());
        // set_propslog refuses a request without its Facebook request id before anything is sent.
        assertEquals(1001, ((MyNetRequestErrorBean) send(new SetPropsLogNetRequestBean("10", "11", "1", "gift-1", ""))).getErrorCode());

        // A new session drops the fbId: no request may leave without it.
        GlobalDataCacheForDisck.setUserInfo("p1", "s1", "kl1", "someone", "sso1", "person1", "dev1", "role1");
        // Cleared so the emptiness check below covers only the next request.
        server.calls.clear();
        assertEquals(1001, ((MyNetRequestErrorBean) send(new GetNoReadNetRequestBean())).getErrorCode());
        // Refused before sending: the server recorded nothing.
        assertTrue(server.calls.isEmpty());
    }
}
