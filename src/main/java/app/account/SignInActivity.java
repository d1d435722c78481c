/*
 * Base activity that connects a SignInController to Firebase Auth and to two Google sign-in
 * clients, and offers sign-in through Play Games, Google or as an anonymous guest. onCreate fills
 * in the controller's activity, callbacks, auth and both clients, reading webClientId at that
 * moment, so setWebClientId has to be called before this class's onCreate runs. Results of the
 * Google intents come back through onActivityResult and go to the controller. onStart restores the
 * account for an existing Firebase user, isSignedIn signs out sessions that lack a method or
 * account, and onDestroy always signs out.
 */
package app.account;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;


import game.dialog.GameSettings;
import app.ui.menu.CancelClickListener;
import app.ui.menu.ItemClickListener;
import app.ui.menu.MenuDialog;
import app.online.game.StringResources;
import app.online.game.UserInfo;
import app.util.AppContext;
import app.util.BackgammonClock;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Date;
import com.google.android.gms.drive.Drive;

public abstract class SignInActivity extends FragmentActivity implements SignInController.SignInCallbacks {
    public SignInController signIn = null;
    public String webClientId;

    @Override
    public String getGuestUserName() {
        // Requires the application-wide context instance to be a GameSettings, since its
        // preferences hold the guest name.
        GameSettings settings = (GameSettings) AppContext.instance;
        String userName = settings.prefs.getString("GuestUserNameKey", null);
        if (userName == null) {
            // The name is "Guest" plus the time since a fixed reference date in tens of
            // milliseconds. For example, 12,345,670 ms gives "Guest1234567". It is stored, so
            // later calls return the same name.
            long timeInc = (BackgammonClock.getInstance().currentTimeMillis() - new Date(2023 - 1900, 3 - 1, 9).getTime()) / 10;
            userName = "Guest" + timeInc;
            settings.prefs.edit().putString("GuestUserNameKey", userName).apply();
        }

        return userName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A controller that is already set is kept; otherwise a new one is created.
        if (this.signIn == null) {
            this.signIn = new SignInController();
        }
        SignInController controller = this.signIn;
        String clientId = this.webClientId;
        controller.activity = this;
        controller.callbacks = this;
        // Any setup exception is only logged, so fields assigned after the failing call keep their
        // earlier values, and a failure in FirebaseAuth.getInstance also skips both clients.
        try {
            controller.auth = FirebaseAuth.getInstance();
            // Client for plain Google sign-in
            GoogleSignInOptions.Builder googleBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            // The plain Google client asks for an ID token for the server client id, along with
            // email, profile and id.
            googleBuilder.idTokenRequested = true;
            googleBuilder.validateServerClientId(clientId);
            googleBuilder.serverClientId = clientId;
            googleBuilder.scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
            googleBuilder.requestProfile();
            googleBuilder.requestId();
            controller.googleClient = GoogleSignIn.getClient(this, googleBuilder.build());
            // Client for Play Games sign-in
            GoogleSignInOptions.Builder gamesBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
            // The Games client asks for a server auth code instead of an ID token, without forcing
            // a refresh-token code, and adds the Drive app-folder scope.
            gamesBuilder.serverAuthCodeRequested = true;
            gamesBuilder.validateServerClientId(clientId);
            gamesBuilder.serverClientId = clientId;
            gamesBuilder.forceCodeForRefreshToken = false;
            gamesBuilder.requestScopes(Drive.SCOPE_APPFOLDER);
            GoogleSignInOptions options = gamesBuilder.build();
            controller.gamesClient = GoogleSignIn.getClient(controller.activity, options);
        } catch (Exception e) {
            Log.e("SignIn", "Error on FB setuping.");
        }
    }

    public void startSignIn() {
        if (!isSignedIn()) {
            MenuDialog menu = new MenuDialog(this);
            menu.addTextButton(getString(StringResources.term_button_signin_play_games));
            menu.addTextButton(getString(StringResources.term_button_signin_google));
            menu.addTextButton(getString(StringResources.term_button_signin_guest));
            menu.itemListener = new ItemClickListener() {
                @Override
                public void onButtonClick(int id, int index) {
                    // Ids 0, 1 and 2 start Play Games, Google and anonymous sign-in. Any other id
                    // only closes the menu.
                    switch (id) {
                        case 0: {
                            SignInController controller = signIn;
                            Intent intent = controller.gamesClient.getSignInIntent();
                            // Both Google flows use the same request code, and onActivityResult
                            // passes every result to the controller.
                            controller.activity.startActivityForResult(intent, 12123);
                            break;
                        }
                        case 1: {
                            SignInController controller = signIn;
                            Intent intent = controller.googleClient.getSignInIntent();
                            controller.activity.startActivityForResult(intent, 12123);
                            break;
                        }
                        case 2: {
                            SignInController controller = signIn;
                            // Anonymous sign-in completes asynchronously, and its outcome goes to
                            // AnonymousSignInListener with the controller.
                            controller.auth.signInAnonymously().addOnCompleteListener(new AnonymousSignInListener(controller));
                            break;
                        }
                        default:
                            menu.dismiss();
                    }
                }
            };
            ((Button) menu.findViewById(R.id.dialogButtonCancel)).setOnClickListener(new CancelClickListener(menu));
            menu.show();
        } else {
            // When already signed in, the account is loaded if missing and the games sign-in runs
            // again instead of showing the menu.
            if (getSignedInAccount() == null) {
                this.signIn.initAccount();
            }
            this.signIn.signInGames(true);
        }
    }

    public SignInController.SignInMethod getSignInMethod() {
        return this.signIn.signInMethod;
    }

    public UserInfo getSignedInAccount() {
        // Returns the account only while Firebase reports a current user, even if the controller
        // still holds one.
        if (this.signIn.auth.getCurrentUser() != null) {
            return this.signIn.account;
        }
        return null;
    }

    public boolean hasAuth() {
        // Unlike isSignedIn, this tolerates a missing controller.
        return this.signIn != null && this.signIn.auth != null;
    }

    public boolean isSignedIn() {
        // A missing auth or Firebase user means not signed in, and nothing else is checked.
        if (this.signIn.auth == null || this.signIn.auth.getCurrentUser() == null) {
            return false;
        }
        // A Firebase user with no recorded method or no loaded account counts as signed out, and
        // its Firebase session is ended too.
        if (this.signIn.signInMethod == SignInController.SignInMethod.None) {
            signOut();
            return false;
        } else if (getSignedInAccount() != null) {
            return true;
        } else {
            signOut();
            return false;
        }
    }

    public void signOut() {
        FirebaseAuth auth = signIn.auth;
        if (auth != null) {
            auth.signOut();
        }
    }

    public void setWebClientId(String clientId) {
        this.webClientId = clientId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Every result is forwarded whatever its request code, so the controller decides which
        // ones to handle.
        this.signIn.onResult(requestCode, imageReturnedIntent);
    }

    @Override
    public void onDestroy() {
        // Ends the Firebase session on every destroy, including when the activity is recreated.
        signOut();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the account only when auth exists, a Firebase user exists and no account is
        // loaded.
        if (!hasAuth() || this.signIn.auth.getCurrentUser() == null || getSignedInAccount() != null) {
            return;
        }
        this.signIn.initAccount();
    }
}
