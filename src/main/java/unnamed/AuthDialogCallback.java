package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.MainActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AuthDialogCallback implements Function2<Object, Object, Unit> {
    public final byte mode;
    public final MainActivity activity;

    public AuthDialogCallback(MainActivity mainActivity, byte mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                AlertDialog alertDialogWrapper = (AlertDialog) obj;
                View view = (View) obj2;
                alertDialogWrapper.getClass();
                view.getClass();
                final View findViewById = view.findViewById(R.id.progressElevatedGrant);
                Button positiveButton = alertDialogWrapper.getButton(-1);
                final Button negativeButton = alertDialogWrapper.getButton(-2);
                RootChecker.INSTANCE.getClass();
                int messageId;
                // Announce which elevation method will be tried: Shizuku, root if a known path exists, else the fallback
                if (!RootChecker.isShizukuAvailable()) {
                    String[] strArr = DnsHostState.ROOT_BINARY_PATHS;
                    int i3 = 0;
                    while (true) {
                        if (i3 >= 9) {
                            messageId = R.string.toast_attempting_fallback;
                            break;
                        }
                        if (new File(strArr[i3]).exists()) {
                            messageId = R.string.toast_attempting_root;
                            break;
                        }
                        i3++;
                    }
                } else {
                    messageId = R.string.toast_attempting_shizuku;
                }
                final MainActivity mainActivity = this.activity;
                Toast.makeText(mainActivity, messageId, 0).show();
                findViewById.setVisibility(0);
                positiveButton.setEnabled(false);
                negativeButton.setEnabled(false);
                CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(mainActivity), null, new PermissionGrantWaiter(mainActivity, alertDialogWrapper, findViewById, positiveButton, negativeButton, null), 3);
                return unit;
            }
            default: {
                final int intValue = ((Integer) obj).intValue();
                CharSequence charSequence = (CharSequence) obj2;
                charSequence.getClass();
                final MainActivity mainActivity2 = this.activity;
                // Errors 11 and 12 unlock the app; any other error offers a retry
                if (intValue != 11 && intValue != 12) {
                    View button = mainActivity2.btnRetryAuth;
                    if (button == null) {
                        StringUtils.throwUninitialized("btnRetryAuth");
                        throw null;
                    }
                    button.setVisibility(0);
                } else {
                    DnsToggleState dnsToggleState = mainActivity2.dnsViewModel;
                    if (dnsToggleState == null) {
                        StringUtils.throwUninitialized("dnsViewModel");
                        throw null;
                    }
                    dnsToggleState.unlocked = true;
                    View layoutAuthLock = mainActivity2.layoutAuthLock;
                    if (layoutAuthLock == null) {
                        StringUtils.throwUninitialized("layoutAuthLock");
                        throw null;
                    }
                    layoutAuthLock.setVisibility(8);
                    View scrollView = mainActivity2.mainScrollView;
                    if (scrollView == null) {
                        StringUtils.throwUninitialized("mainScrollView");
                        throw null;
                    }
                    scrollView.setImportantForAccessibility(0);
                    final String string = mainActivity2.getString(R.string.biometricErrorNoneEnrolled);
                    Toast.makeText(mainActivity2, string, 1).show();
                }
                return unit;
            }
        }
    }
}
