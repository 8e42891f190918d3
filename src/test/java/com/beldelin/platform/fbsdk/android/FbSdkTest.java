/*
 * Drives the Facebook layer end to end under Robolectric. Each test starts a fresh server that
 * answers and records the SDK's HTTP calls, resets the SDK's static state and builds a new game
 * activity. A test then calls FbSdk.init, opens a feature from the floating button's menu and
 * waits for the SDK to start an activity through the application. It builds that activity itself
 * with start, then checks the recorded request parameters, toasts, list counts and dialog
 * addresses. Answers arrive from background threads, so every wait goes through await, which
 * alternates running the main looper with short real sleeps.
 */
package com.beldelin.platform.fbsdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldelin.platform.fbsdk.android.ui.BeldelinFbFBActivity;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbFansPageActivity;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbFriendCircleActivity;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbSpreadPageActivity;
import com.beldelin.platform.fbsdk.android.widget.FloatView;
import com.beldelin.platform.fbsdk.libs.global_data_cache.GlobalDataCacheForMemory;
import com.beldelin.platform.fbsdk.libs.global_data_cache.UrlsForThisProject;
import com.beldelin.platform.fbsdk.libs.my_network_engine.INetRequestHandle;
import com.beldelin.platform.fbsdk.libs.my_network_engine.NetRequestHandleNilObject;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.LoginActivity;
import com.facebook.Session;
import com.weltarel.main.MainActivity;
import com.weltarel.main.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.weltarel.main.HttpClientTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import signin.standin.PlatformSignIn;
import standin.StandInServer;

/** The Facebook social layer, each feature from FbSdk.init on a started game activity through the floating button's menu. */
@RunWith(HttpClientTestRunner.class)
public class FbSdkTest {

    /**
     * Answers the SDK's HTTP calls and records them; callsTo gives the calls to one action, with
     * their params and host, in the order they came.
     */
    private StandInServer server;
    /**
     * The screen the floating button is added to; clickMenu and id look views up here, so the
     * spread page test points it at MainActivity before using the menu.
     */
    private Activity game;
    /**
     * Read from the game once it exists; awaitStarted takes the SDK's started screens from this
     * application's shadow.
     */
    private Application application;

    @Before
    public void startGame() throws Exception {
        // A new server per test, so callsTo counts only this test's requests.
        server = StandInServer.start();
        // The SDK's statics outlive a test, while each test is a new start of the game.
        setField(GlobalDataCacheForMemory.getInstance, GlobalDataCacheForMemory.class.getDeclaredField("application"), RuntimeEnvironment.getApplication());
        setField(null, UrlsForThisProject.class.getDeclaredField("kUrlConstant_MainUrl"), "");
        // Every static field of FbSdk typed INetRequestHandle gets a fresh
        // NetRequestHandleNilObject; matching by declared type also covers handle fields not named
        // here.
        for (Field field : FbSdk.class.getDeclaredFields()) {
            if (field.getType() == INetRequestHandle.class) {
                setField(null, field, new NetRequestHandleNilObject());
            }
        }
        // Put back to SHOW for every test, since hideConfirmedRemovesTheButtonAndQuitClearsTheUser
        // hides the button.
        setField(null, FbSdk.class.getDeclaredField("float_button_state"), FbSdk.FLOAT_BUTTON_STATE.SHOW);
        // Switches single tests flip, such as setIsShowOnlyFacebook(false), setDebugLog(true) or
        // showFansPage, are set back to one baseline before each test.
        FbSdk.setIsShowOnlyFacebook(true);
        FbSdk.setDebugLog(false);
        FloatView.setSpreadPageOrFansPage(false);
        // No Facebook session at the start; openFacebookSession opens one only where a test needs
        // it.
        Session.setActiveSession(null);
        setField(null, Session.class.getDeclaredField("staticContext"), null); // holds the token cache
        // the sessions' broadcasts, to which screens of earlier tests are still listening
        setField(null, LocalBroadcastManager.class.getDeclaredField("mInstance"), null);
        game = newGame();
        application = game.getApplication();
        FloatView.setDefaultMessageCenterIcon(game);
    }

    /**
     * setup runs create, start and resume, so the activity behaves as a running game screen.
     */
    private static Activity newGame() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A null owner writes a static field; setAccessible lets the private fields of the SDK and of
     * Facebook's classes be written.
     */
    private static void setField(Object owner, Field field, Object value) throws Exception {
        field.setAccessible(true);
        field.set(owner, value);
    }

    /**
     * Only the account name varies between tests. "10@facebook" makes the SDK log in with Facebook
     * id 10, as the user_login fbid checks show. The other values come back in requests as klid
     * kl1, productid p1, serverid s1, klsso sso1, klperson person1 and roleid role1.
     */
    private void init(Activity activity, String klUserName) {
        FbSdk.init(activity, "com", "p1", "s1", "kl1", klUserName, "sso1", "person1", "role1");
    }

    /**
     * Runs the main looper's tasks that fall due within the next 20 ms of Robolectric's clock,
     * posted UI work and short delays included.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Checks first, then runs up to 300 rounds of idle plus a 10 ms real sleep, about 3 s of wall
     * time for background threads and 6 s of looper time. The condition is checked again after
     * each round, and assertTrue fails the test if it never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean came = done.getAsBoolean();
        for (int i = 0; i < 300 && !came; i++) {
            idle();
            Thread.sleep(10);
            came = done.getAsBoolean();
        }
        assertTrue(came);
    }

    /** The next activity the SDK started through the application, once it comes. */
    private Intent awaitStarted() throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in this
        // one-slot array instead of asking a second time.
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
        return started[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component and built with that intent;
        // the cast is unchecked, so a caller expecting the wrong type gets a ClassCastException at
        // its own assignment.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /**
     * The first click opens the menu and the second hits the item's layout, whose id is built from
     * the item name, so "share" finds beldelin_fb_float_share_layout; idle then lets the click's
     * posted work run.
     */
    private void clickMenu(String item) {
        game.findViewById(R.id.beldelin_fb_float_present_button).performClick();
        game.findViewById(id("beldelin_fb_float_" + item + "_layout")).performClick();
        idle();
    }

    private int id(String name) {
        // getIdentifier answers 0 for a name that has no such id, so a misspelt item name finds no
        // view.
        return game.getResources().getIdentifier(name, "id", game.getPackageName());
    }

    /** Facebook's login for the player: an open session with the friends permission, which the SDK also keeps in its token cache. */
    private void openFacebookSession() throws Exception {
        openFacebookSession("user_friends");
    }

    /**
     * The server learns token-10 as user 10, "Player Ten". The session then opens from that
     * existing token with only the given permissions, so an empty array leaves out user_friends.
     */
    private void openFacebookSession(String... permissions) throws Exception {
        server.facebookUser("token-10", "10", "Player Ten");
        Session session = new Session(game);
        session.open(AccessToken.createFromExistingAccessToken("token-10", null, null, AccessTokenSource.TEST_USER,
                Arrays.asList(permissions)), null);
        // The active session is where the SDK and its screens look for the player's Facebook
        // login; idle lets the session's opening broadcasts be delivered.
        Session.setActiveSession(session);
        idle();
    }

    /**
     * Depth-first in child order, with the root itself checked first; returns the first match, or
     * null when the tree holds none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Completes the Facebook dialog now showing as Facebook would, by sending its WebView to the given address; returns the dialog's address. */
    private static String completeFacebookDialog(String address) {
        // Searches the newest dialog's window, so the Facebook dialog must be the last dialog
        // shown.
        WebView webView = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        // Taken before the redirect is handled, so the returned address is the one the dialog
        // opened with, carrying its parameters.
        String dialogUrl = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, address);
        idle();
        return dialogUrl;
    }

    /** The row of the list's item as laid out on screen. */
    private static View row(ListView list, int item) {
        // idle first so the list has laid out its rows.
        idle();
        // Child indexes count only rows on screen, headers included: with one header, item 2 and
        // first visible position 1, the child is 1 + 2 - 1 = 2.
        return list.getChildAt(list.getHeaderViewsCount() + item - list.getFirstVisiblePosition());
    }

    /** Pulls the list up past its end, as a finger would: the last item scrolled to the top shows the footer below it. */
    private static void pull(ListView list) {
        // Positions count the header and footer, so count - 2 is the last item's position: three
        // items between one header and one footer give count 5 and position 3.
        list.setSelection(list.getCount() - 2);
        idle();
        // Both events share one down time; the up comes 100 ms later and 200 px higher, from y 300
        // to y 100 at x 10.
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    /**
     * The text of the newest toast, so a check reads the last message even after earlier toasts.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each getDrawable call returns a new object, while drawables from one resource share a
     * constant state, so comparing states tells which resource the view shows.
     */
    private static Object drawableOf(ImageView view) {
        return view.getDrawable().getConstantState();
    }

    @Test
    public void initShowsTheButtonWithNewMessageIconsForFacebookAccountsOnly() throws Exception {
        // Debug logging is on for this first init, so its DebugLog_T messages must appear; it is
        // turned off again below.
        FbSdk.setDebugLog(true);
        init(game, "10@facebook");
        final ImageView button = (ImageView) game.findViewById(R.id.beldelin_fb_float_present_button);
        final Object newMessage = game.getDrawable(R.drawable.beldelin_fb_float_new_message).getConstantState();
        // The login request and the switch to the new-message icon both follow background answers,
        // so they are awaited together.
        await(() -> server.callsTo("user_login").size() == 1 && newMessage.equals(drawableOf(button)));
        // The fbid sent is the part of the account name before "@facebook".
        assertEquals("10", server.callsTo("user_login").get(0).params.get("fbid"));
        assertFalse(ShadowLog.getLogsForTag("DebugLog_T").isEmpty());

        // Other logins on the same screen, without a Facebook id before "@facebook": the button stays, but goes when shown for Facebook only.
        FbSdk.setDebugLog(false);
        ShadowLog.clear();
        // With Facebook-only display off, an account with no id before "@facebook" still keeps the
        // button.
        FbSdk.setIsShowOnlyFacebook(false);
        init(game, "@facebook");
        assertNotNull(game.findViewById(R.id.beldelin_fb_float_present_button));
        FbSdk.setIsShowOnlyFacebook(true);
        init(game, "@facebook");
        // With it on again, the same account loses the button already on this screen.
        assertNull(game.findViewById(R.id.beldelin_fb_float_present_button));
        assertTrue(ShadowLog.getLogsForTag("DebugLog_T").isEmpty());
        idle();
        // Only the first init sent user_login; neither login without an id reached the server.
        assertEquals(1, server.callsTo("user_login").size());
    }

    @Test
    public void theButtonOpensAndClosesItsMenu() throws Exception {
        init(game, "10@facebook");
        View button = game.findViewById(R.id.beldelin_fb_float_present_button);
        View menu = game.findViewById(R.id.beldelin_fb_float_menu_layout);
        // The menu starts hidden, and each press of the button toggles it.
        assertEquals(View.GONE, menu.getVisibility());
        button.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        String titles = "";
        // Item labels are joined with "|" in menu order, so one assertion checks all six.
        for (String item : new String[]{"share", "message_center", "friend_request", "friend_circle", "fans_page", "hide_button"}) {
            titles += ((TextView) game.findViewById(id("beldelin_fb_float_" + item + "_textview"))).getText() + "|";
        }
        assertEquals("Share|Messages|Invite friends|Friends|Events|Hide|", titles);
        button.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        button.performClick();
        // Choosing Hide closes the menu at once; its confirmation is tested separately.
        game.findViewById(R.id.beldelin_fb_float_hide_button_layout).performClick();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void messageCenterPagesAndReceivesAGift() throws Exception {
        openFacebookSession();
        init(game, "10@facebook");
        final ImageView button = (ImageView) game.findViewById(R.id.beldelin_fb_float_present_button);
        final Object newMessage = game.getDrawable(R.drawable.beldelin_fb_float_new_message).getConstantState();
        // The new-message icon appears only after the server's answers arrive.
        await(() -> newMessage.equals(drawableOf(button)));
        clickMenu("message_center");
        // Opening the message center puts back the default icon at once, before the center's list
        // loads.
        assertEquals(game.getDrawable(R.drawable.beldelin_fb_float_default).getConstantState(), drawableOf(button));
        Activity center = start(awaitStarted());
        final ListView list = (ListView) center.findViewById(R.id.beldelin_fb_message_listview);
        // The first page's two messages plus the list's two extra rows.
        await(() -> list.getAdapter().getCount() == 2 + 2);
        assertEquals("Your gifts and requests", ((TextView) center.findViewById(R.id.beldelin_fb_message_center_hint)).getText().toString());

        // Pulling past the end loads the next page, which holds one more message.
        pull(list);
        await(() -> list.getAdapter().getCount() == 3 + 2);
        // Item 2 is a gift already taken: its button shows but cannot be clicked.
        assertEquals("Carol's gift, already received", ((TextView) row(list, 2).findViewById(R.id.beldelin_fb_message_content)).getText().toString());
        assertFalse(row(list, 2).findViewById(R.id.beldelin_fb_message_btn).isClickable());
        pull(list); // the last page came: no further request
        idle();
        // Only the first page and the one pull that found more were requested.
        assertEquals(2, server.callsTo("get_msg_list").size());

        // Receiving Alice's gift removes her row, leaving two messages.
        row(list, 0).findViewById(R.id.beldelin_fb_message_btn).performClick();
        await(() -> list.getAdapter().getCount() == 2 + 2);
        assertEquals("Received: Alice sent you a gift", toast());
        // The call carries the message's request id and type, the player's Facebook id as
        // receiver, an actionid and the role id given to init.
        Map<String, String> received = server.callsTo("get_game_props").get(0).params;
        assertEquals("r1 g0 10 1 role1", received.get("requestid") + " " + received.get("type") + " " + received.get("receiverid") + " "
                + received.get("actionid") + " " + received.get("roleid"));
        // Bob's request moves up to item 0.
        assertEquals("Bob asks you for a gift", ((TextView) row(list, 0).findViewById(R.id.beldelin_fb_message_content)).getText().toString());
    }

    @Test
    public void aGiftNoLongerThereStaysListedWithTheFailureMessage() throws Exception {
        openFacebookSession();
        init(game, "10@facebook");
        clickMenu("message_center");
        Intent intent = awaitStarted();
        // Two message centers built from one intent, both showing the same first page.
        Activity first = start(intent);
        Activity second = start(intent);
        final ListView firstList = (ListView) first.findViewById(R.id.beldelin_fb_message_listview);
        final ListView secondList = (ListView) second.findViewById(R.id.beldelin_fb_message_listview);
        await(() -> firstList.getAdapter().getCount() == 4 && secondList.getAdapter().getCount() == 4);
        // The first screen receives the gift, and its list drops to three rows.
        row(firstList, 0).findViewById(R.id.beldelin_fb_message_btn).performClick();
        await(() -> firstList.getAdapter().getCount() == 3);

        // The second screen still lists that gift; the server refuses it this time, and the row
        // stays.
        row(secondList, 0).findViewById(R.id.beldelin_fb_message_btn).performClick();
        await(() -> server.callsTo("get_game_props").size() == 2 && "Could not receive the gift, please try again.".equals(toast()));
        assertEquals(4, secondList.getAdapter().getCount());
    }

    @Test
    public void friendCircleSendsAPresentThroughTheRequestsDialog() throws Exception {
        openFacebookSession();
        init(game, "10@facebook");
        clickMenu("friend_circle");
        RuntimeEnvironment.setQualifiers("+h270dp"); // a small screen: one friend's row at a time
        Activity circle = start(awaitStarted());
        final ListView list = (ListView) circle.findViewById(R.id.beldelin_fb_friend_circle_listview);
        await(() -> list.getAdapter().getCount() == 2 + 2);
        assertEquals(1, ((ViewGroup) circle.findViewById(R.id.beldelin_fb_content_Layout)).getChildCount());
        assertEquals("Send gifts to your friends", ((TextView) circle.findViewById(R.id.beldelin_fb_friend_circle_title_hint)).getText().toString());

        View present = row(list, 0).findViewById(R.id.beldelin_fb_friend_circle_btn_present);
        present.performClick();
        completeFacebookDialog("fbconnect://cancel"); // cancelled: nothing logged
        assertTrue(present.isEnabled());
        present.performClick();
        // The success address returns request id 123 and recipient 11, with "to[0]"
        // percent-encoded as to%5B0%5D.
        String dialog = completeFacebookDialog("fbconnect://success?request=123&to%5B0%5D=11");
        // The dialog was opened for friend 11 as a send of object gift-1.
        assertTrue(dialog, dialog.contains("to=11") && dialog.contains("action_type=send") && dialog.contains("object_id=gift-1"));
        // The button turns off only after set_propslog has answered.
        await(() -> !present.isEnabled());
        Map<String, String> log = server.callsTo("set_propslog").get(0).params;
        // The log joins sender 10, recipient 11, an actionid, the object and the request id from
        // the dialog.
        assertEquals("10 11 1 gift-1 123", log.get("senderid") + " " + log.get("receiverid") + " " + log.get("actionid") + " "
                + log.get("objectid") + " " + log.get("requestid"));
        // One log for the one sent present; the cancelled try logged nothing.
        assertEquals(1, server.callsTo("set_propslog").size());
        assertEquals("The request was sent.", toast());

        // a present to Bob, whose row has left the screen when the log's answer comes: it stays sent
        list.setSelection(list.getHeaderViewsCount() + 1);
        // Bob's present is pressed while his row is on screen.
        row(list, 1).findViewById(R.id.beldelin_fb_friend_circle_btn_present).performClick();
        // His row then scrolls away before the dialog completes, so the log's answer arrives for a
        // row no longer shown.
        list.setSelection(list.getHeaderViewsCount());
        idle();
        completeFacebookDialog("fbconnect://success?request=124&to%5B0%5D=12");
        // A second toast means Bob's log has answered.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("12", server.callsTo("set_propslog").get(1).params.get("receiverid"));
        // Scrolled back, Bob's rebuilt row keeps its present button off.
        list.setSelection(list.getHeaderViewsCount() + 1);
        assertFalse(row(list, 1).findViewById(R.id.beldelin_fb_friend_circle_btn_present).isEnabled());
    }

    @Test
    public void friendInvitesPickUpToThirtyFriendsAndSendTheRequest() throws Exception {
        openFacebookSession();
        init(game, "10@facebook");
        clickMenu("friend_request");
        Activity invites = start(awaitStarted());
        final ListView list = (ListView) invites.findViewById(R.id.beldelin_fb_friends_content_Layout);
        // Thirty friends on the first page plus two extra rows, all from a single get_all_friends
        // call.
        await(() -> list.getAdapter().getCount() == 30 + 2 && server.callsTo("get_all_friends").size() == 1);
        View invite = invites.findViewById(R.id.beldelin_fb_btn_request);
        invite.performClick();
        // With nobody picked, the invite button only shows a toast.
        assertEquals("Please select the friends to invite.", toast());

        pull(list);
        // The pull adds five more friends, 35 in all.
        await(() -> list.getAdapter().getCount() == 35 + 2);
        CheckBox pick = null;
        for (int item = 0; item < 31; item++) {
            // Rows are built straight from the adapter, so items off screen can be picked too; the
            // loop makes 31 picks, and the last one is refused.
            pick = (CheckBox) list.getAdapter().getView(list.getHeaderViewsCount() + item, null, list).findViewById(R.id.beldelin_fb_select);
            pick.performClick();
        }
        assertFalse(pick.isChecked());
        assertEquals("You can invite up to 30 friends at a time.", toast());
        invite.performClick();
        // Only the thirty picked friends reach the dialog, up to invite-token-30.
        String dialog = completeFacebookDialog("fbconnect://success?request=123&to%5B0%5D=invite-token-1&to%5B1%5D=invite-token-2");
        assertFalse(dialog, dialog.contains("invite-token-31"));
        assertTrue(dialog, dialog.contains("invite-token-30"));
        await(() -> "Your invitations were sent.".equals(toast()));
        Map<String, String> log = server.callsTo("set_propslog").get(0).params;
        // The receiver ids from the redirect are logged joined, each followed by a comma, with an
        // actionid and request id 123.
        assertEquals("10 invite-token-1,invite-token-2, 3 123", log.get("senderid") + " " + log.get("receiverid") + " "
                + log.get("actionid") + " " + log.get("requestid"));
    }

    @Test
    public void friendInvitesWithTheFriendsPermissionRefusedListNobody() throws Exception {
        // An empty permission array opens the session without user_friends.
        openFacebookSession(new String[0]);
        init(game, "10@facebook");
        clickMenu("friend_request");
        Activity invites = start(awaitStarted());
        // Facebook's permission screen, cancelled by the player
        ShadowActivity.IntentForResult permissionScreen = shadowOf(invites).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), permissionScreen.intent.getComponent().getClassName());
        // The cancel is delivered as that screen's result.
        shadowOf(invites).receiveResult(permissionScreen.intent, Activity.RESULT_CANCELED, null);
        await(() -> "Permission to read your friends list was not given.".equals(toast()));
        // Only the list's two extra rows: no friend was loaded.
        assertEquals(2, ((ListView) invites.findViewById(R.id.beldelin_fb_friends_content_Layout)).getAdapter().getCount());
    }

    @Test
    public void shareCompletesTheFeedDialogAndLogsThePost() throws Exception {
        openFacebookSession();
        init(game, "10@facebook");
        clickMenu("share");
        Activity share = start(awaitStarted());
        String dialog = completeFacebookDialog("fbconnect://success?post_id=10_77");
        // The feed dialog's address carries the feed's name and caption, percent-encoded.
        assertTrue(dialog, dialog.contains("name=Weltarel") && dialog.contains("caption=A%20new%20world"));
        // The share screen is already finishing once the dialog completes; the toast is awaited
        // after.
        assertTrue(share.isFinishing());
        await(() -> "Shared on Facebook.".equals(toast()));
        // The post id from the redirect is logged as feed_log's requestid.
        assertEquals("10_77", server.callsTo("feed_log").get(0).params.get("requestid"));
    }

    @Test
    public void sharePageRefusesAnEmptyFeedFieldOrNoSession() throws Exception {
        init(game, "10@facebook");
        // Type 2 with an empty caption, built by hand instead of through the menu.
        Intent share = new Intent().putExtra("type", 2).putExtra("feedName", "Weltarel").putExtra("feedCaption", "")
                .putExtra("feedDescription", "Come").putExtra("feedLink", "https://api.global.example/game")
                .putExtra("feedPicture", "https://api.global.example/logo.png");
        // With no session open, the page finishes at once.
        assertTrue(Robolectric.buildActivity(BeldelinFbFansPageActivity.class, share).setup().get().isFinishing());

        openFacebookSession();
        // With a session, the empty caption still makes it finish, now with the failure toast and
        // no dialog.
        assertTrue(Robolectric.buildActivity(BeldelinFbFansPageActivity.class, share).setup().get().isFinishing());
        assertEquals("Sharing on Facebook failed.", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void fansPageLoadsTheTestServersAddressWithThePublicParameters() throws Exception {
        // The debug address sends the SDK's requests, user_login included, to the test host, as
        // checked below.
        FbSdk.setDebugURL();
        // Switches the menu item to the fans page, as its label shows.
        FbSdk.showFansPage();
        openFacebookSession();
        init(game, "10@facebook");
        assertEquals("Fans page", ((TextView) game.findViewById(R.id.beldelin_fb_float_fans_page_textview)).getText().toString());
        clickMenu("fans_page");
        Intent fans = awaitStarted();
        // The controller is kept so the page's state can be saved below.
        ActivityController<BeldelinFbFansPageActivity> controller = Robolectric.buildActivity(BeldelinFbFansPageActivity.class, fans).setup();
        Activity fansPage = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The page loads in the WebView inside the dialog the fans page shows.
        String url = shadowOf(find(dialog.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://test-api.tw.example/?act=index.jump_fanspage&"));
        // Each parameter is matched with its leading "&", so it must begin a parameter rather than
        // sit inside another one's name.
        for (String parameter : new String[]{"klid=kl1", "fbid=10", "productid=p1", "serverid=s1", "klsso=sso1", "klperson=person1",
                "version=2.0", "usertoken=token-10"}) {
            assertTrue(url, url.contains("&" + parameter));
        }
        assertEquals("test-api.tw.example", server.callsTo("user_login").get(0).host);

        // made anew after the process was gone: the saved session comes back with the page
        Bundle saved = new Bundle();
        // State is saved while the session is open; the active session is then cleared.
        controller.saveInstanceState(saved);
        Session.setActiveSession(null);
        // Rebuilt from that state, the page gets its session back and stays open.
        assertFalse(Robolectric.buildActivity(BeldelinFbFansPageActivity.class, fans).setup(saved).get().isFinishing());
        // a session loaded from the SDK's token cache opens on resume: the page stays, no share is tried
        Session.setActiveSession(new Session(game));
        // Started from the intent alone, without saved state.
        Activity reopened = start(fans);
        idle();
        // Resuming the page opened the session from the cache.
        assertTrue(Session.getActiveSession().isOpened());
        assertFalse(reopened.isFinishing());

        // The dialog's back control, found by its tag, closes the first fans page.
        dialog.getWindow().getDecorView().findViewWithTag("click_goback").performClick();
        idle();
        assertTrue(fansPage.isFinishing());
    }

    @Test
    public void spreadPageLoadsTheProductsPageAndAnswersItsScript() throws Exception {
        // from the game, whose initServer passes the manifest's product id
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // clickMenu and id look in game, so from here on the floating button is looked for on
        // MainActivity.
        game = main;
        // The game's own calls in order: initialize, the account given to the platform sign-in,
        // the Facebook login, then initServer with group s1, which becomes serverid=s1.
        main.initialize(new JSONObject());
        PlatformSignIn.giveAccount("kl1", "10@facebook", "sso1", "person1");
        main.facebookLogin(new JSONObject());
        idle();
        main.initServer(new JSONObject().put("groupId", "s1"));
        // In this setup the fans page item opens the spread page.
        clickMenu("fans_page");
        BeldelinFbSpreadPageActivity spread = start(awaitStarted());
        final WebView webView = (WebView) spread.findViewById(R.id.beldelin_fb_spreadPage_webView);
        // The WebView's first load comes after the screen starts, so it is awaited.
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // Product 1001 comes from the manifest, devid may be any value without "&", and usertoken
        // is sent with no value.
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl()
                .matches("http://spread\\.example/spread/1001\\.html\\?&klid=kl1&fbid=10&devid=[^&]+&productid=1001&klsso=sso1&klperson=person1&usertoken=&serverid=s1"));
        // the page's own links open in the view; another site's opens outside it, away from the script bridge
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://spread.example/spread/more.html");
        // The spread page's own link loads in place.
        assertEquals("http://spread.example/spread/more.html", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example/");
        // The other site is handed to an outside activity by its data address, while the view
        // keeps the last page.
        assertEquals("https://other.example/", shadowOf(spread).getNextStartedActivity().getDataString());
        assertEquals("http://spread.example/spread/more.html", shadowOf(webView).getLastLoadedUrl());
        // The object the page's script reaches under the name "js2java".
        Object script = shadowOf(webView).getJavascriptInterface("js2java");

        call(script, "sendSms", "");
        // An empty message starts nothing.
        assertNull(shadowOf(spread).getNextStartedActivity());
        call(script, "sendSms", "Play with me");
        Intent sms = shadowOf(spread).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " vnd.android-dir/mms-sms Play with me", sms.getAction() + " " + sms.getType() + " " + sms.getStringExtra("sms_body"));
        call(script, "startLine", "line://msg/text/hello");
        assertEquals("line://msg/text/hello", shadowOf(spread).getNextStartedActivity().getDataString());

        call(script, "facebookPublishFeed", "Weltarel", "A new world", "Come", "https://api.global.example/game", "https://api.global.example/logo.png");
        // Without a session, the feed call starts the SDK's login screen.
        assertEquals(BeldelinFbFBActivity.class.getName(), shadowOf(spread).getNextStartedActivity().getComponent().getClassName());
        openFacebookSession();
        // With a session, the same call shows the feed dialog instead.
        call(script, "facebookPublishFeed", "Weltarel", "A new world", "Come", "https://api.global.example/game", "https://api.global.example/logo.png");
        idle();
        completeFacebookDialog("fbconnect://success?post_id=10_78");
        assertEquals("Shared on Facebook.", toast());

        call(script, "klWebLogin", "");
        // klWebLogin closes the spread page.
        assertTrue(spread.isFinishing());
        controller.pause().stop();
    }

    private static void call(Object script, String method, String... arguments) throws Exception {
        for (Method candidate : script.getClass().getDeclaredMethods()) {
            if (candidate.getName().equals(method) && candidate.isAnnotationPresent(JavascriptInterface.class)) {
                candidate.setAccessible(true);
                candidate.invoke(script, (Object[]) arguments);
            }
        }
    }

    @Test
    public void hideConfirmedRemovesTheButtonAndQuitClearsTheUser() throws Exception {
        // started on a screen that is gone when the button is shown on the game's next one
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The button is set up on a first screen that is then destroyed.
        init(first.get(), "10@facebook");
        first.pause().stop().destroy();
        // show puts it on the game's current screen.
        FbSdk.show(game);
        clickMenu("hide_button");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation is built on the game screen, not on the destroyed one.
        assertSame(game, ((ContextWrapper) confirm.getContext()).getBaseContext());
        assertEquals("Hide the floating button?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(game.findViewById(R.id.beldelin_fb_float_present_button));
        clickMenu("hide_button");
        // A confirmed hide removes the button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(game.findViewById(R.id.beldelin_fb_float_present_button));

        // show brings the button back after a confirmed hide, and hide removes it without asking.
        FbSdk.show(game);
        assertNotNull(game.findViewById(R.id.beldelin_fb_float_present_button));
        FbSdk.hide();
        assertNull(game.findViewById(R.id.beldelin_fb_float_present_button));
        FbSdk.quit(game);
        // quit leaves the stored user with an empty kl id.
        assertEquals("", GlobalDataCacheForMemory.getInstance.getUserSession().getKlId());
    }

    @Test
    public void aClickWithoutSessionOpensTheLoginAndIsReplayedOnceTheSessionOpens() throws Exception {
        // Off, so an account without "@facebook" still gets the button.
        FbSdk.setIsShowOnlyFacebook(false);
        init(game, "player1");
        clickMenu("friend_circle");
        // Without a session, the click starts only the SDK's login screen, not the friend circle.
        Intent login = awaitStarted();
        assertEquals(BeldelinFbFBActivity.class.getName(), login.getComponent().getClassName());
        assertNull(shadowOf(application).getNextStartedActivity());

        // Facebook's own login screen cannot run here: the login screen finds the player's login kept by the SDK.
        openFacebookSession();
        // Only the active reference is dropped; the opened session stays in the token cache
        // cleared in startGame.
        Session.setActiveSession(null);
        final BeldelinFbFBActivity loggedIn = start(login);
        Intent replayed = awaitStarted();
        // The click saved before login is replayed, and the friend circle starts.
        assertEquals(BeldelinFbFriendCircleActivity.class.getName(), replayed.getComponent().getClassName());
        // The login also sends user_login and get_no_read once each, and the login screen
        // finishes.
        await(() -> loggedIn.isFinishing() && server.callsTo("user_login").size() == 1 && server.callsTo("get_no_read").size() == 1);
        assertEquals("10", server.callsTo("user_login").get(0).params.get("fbid"));
        assertNull(shadowOf(application).getNextStartedActivity()); // replayed once
    }
}
