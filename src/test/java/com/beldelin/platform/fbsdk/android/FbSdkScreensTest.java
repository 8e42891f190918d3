package com.beldelin.platform.fbsdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldelin.platform.fbsdk.android.ui.BeldelinFbFBActivity;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbFansPageActivity;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbFriendCircleActivity;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbFriendRequestAcitvity;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbMessageCenterActivity;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbSpreadPageActivity;
import com.beldelin.platform.fbsdk.android.widget.FloatView;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.LoginActivity;
import com.facebook.Session;
import com.weltarel.main.R;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Each fbsdk screen starts the way FbSdk and the floating button start it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FbSdkScreensTest {

    private StandInServer server;
    private Activity game;

    @Before
    public void initWithFacebookAccount() throws Exception {
        server = StandInServer.start();
        Session.setActiveSession(null);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        FloatView.setDefaultMessageCenterIcon(game);
        FbSdk.init(game, "com", "p1", "s1", "kl1", "10@facebook", "sso1", "person1", "role1");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private void openFacebookSession() throws Exception {
        server.facebookUser("token-10", "10", "Player Ten");
        Session session = new Session(game);
        session.open(AccessToken.createFromExistingAccessToken("token-10", null, null, AccessTokenSource.TEST_USER,
                Arrays.asList("user_friends")), null);
        Session.setActiveSession(session);
        // the session reports its opening through the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initShowsTheButtonWithNewMessageIconsAndItsMenu() throws Exception {
        final ImageView button = (ImageView) game.findViewById(R.id.beldelin_fb_float_present_button);
        final Object newMessage = game.getDrawable(R.drawable.beldelin_fb_float_new_message).getConstantState();
        await(() -> server.callsTo("user_login").size() == 1 && newMessage.equals(button.getDrawable().getConstantState()));

        View menu = game.findViewById(R.id.beldelin_fb_float_menu_layout);
        assertEquals(View.GONE, menu.getVisibility());
        button.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("Events", ((TextView) game.findViewById(R.id.beldelin_fb_float_fans_page_textview)).getText().toString());

        FbSdk.hide();
        assertEquals(null, game.findViewById(R.id.beldelin_fb_float_present_button));
    }

    @Test
    public void messageCenterAndFriendCircleLoadTheirFirstPage() throws Exception {
        final ListView messages = (ListView) Robolectric.buildActivity(BeldelinFbMessageCenterActivity.class).setup().get()
                .findViewById(R.id.beldelin_fb_message_listview);
        await(() -> messages.getAdapter().getCount() == 2 + 2);
        final ListView friends = (ListView) Robolectric.buildActivity(BeldelinFbFriendCircleActivity.class).setup().get()
                .findViewById(R.id.beldelin_fb_friend_circle_listview);
        await(() -> friends.getAdapter().getCount() == 2 + 2);
    }

    @Test
    public void friendRequestListsTheFirstPageOfInvitableFriends() throws Exception {
        openFacebookSession();
        final ListView friends = (ListView) Robolectric.buildActivity(BeldelinFbFriendRequestAcitvity.class).setup().get()
                .findViewById(R.id.beldelin_fb_friends_content_Layout);
        await(() -> friends.getAdapter().getCount() == 30 + 2);
    }

    @Test
    public void spreadPageLoadsTheProductsAddress() throws Exception {
        final WebView webView = (WebView) Robolectric.buildActivity(BeldelinFbSpreadPageActivity.class).setup().get()
                .findViewById(R.id.beldelin_fb_spreadPage_webView);
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(webView).getLastLoadedUrl(),
                shadowOf(webView).getLastLoadedUrl().startsWith("http://spread.example/spread/p1.html?&klid=kl1&fbid=10"));
    }

    @Test
    public void fansPageOpensTheFlowingDialog() throws Exception {
        openFacebookSession();
        Intent intent = new Intent().putExtra("type", 1).putExtra("url", "https://api.global.example/?act=index.jump_fanspage");
        Activity fansPage = Robolectric.buildActivity(BeldelinFbFansPageActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fansPage.isFinishing());
    }

    @Test
    public void facebookLoginScreenOpensFacebooksLoginActivity() throws Exception {
        Activity login = Robolectric.buildActivity(BeldelinFbFBActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
