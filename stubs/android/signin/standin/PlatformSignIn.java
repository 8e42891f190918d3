/*
 * Stand-in for the publisher platform's account service (sign-in, registration, account change,
 * Facebook and free-trial sign-in, account binding, and its user centre), which is not rebuilt
 * here. It refuses every sign-in with ERROR_NO_ACCOUNT unless a test's own call to giveAccount
 * gives it an account (klId, user name, sso, person); then each action signs that account in and
 * answers with it. Answers come on the main thread, as from the platform's screens.
 */
package signin.standin;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class PlatformSignIn {

	/** No account to sign in with. */
	public static final int ERROR_NO_ACCOUNT = 1001;

	/** A platform account; sso is the sign-in token the game server checks. */
	public static final class Account {
		public final String klId;
		public final String userName;
		public final String sso;
		public final String person;

		Account(String klId, String userName, String sso, String person) {
			this.klId = klId;
			this.userName = userName;
			this.sso = sso;
			this.person = person;
		}
	}

	public interface Listener {
		void onSignedIn(Account account);

		void onError(int errorCode);
	}

	private static volatile Account given;
	private static volatile Account signedIn;

	/** Test hook: the account the next sign-ins use (a null klId takes it away); signs out. */
	public static void giveAccount(String klId, String userName, String sso, String person) {
		given = klId == null ? null : new Account(klId, userName, sso, person);
		signedIn = null;
	}

	/** Runs one account action ("login", "register", ...) and answers the listener. */
	public static void request(final String action, final Listener listener) {
		Log.i("PlatformSignIn", action);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Account account = given;
				if (account == null) {
					listener.onError(ERROR_NO_ACCOUNT);
					return;
				}
				signedIn = account;
				listener.onSignedIn(account);
			}
		});
	}

	/** The account of the last successful sign-in, or null. */
	public static Account getSignedInAccount() {
		return signedIn;
	}

	/** The user centre: shows the signed-in account. */
	public static void showUserCenter(Activity activity) {
		Account account = signedIn;
		new AlertDialog.Builder(activity)
				.setTitle("Account")
				.setMessage(account == null ? "Not signed in" : account.userName + " (" + account.klId + ")")
				.setPositiveButton("OK", null)
				.show();
	}
}
