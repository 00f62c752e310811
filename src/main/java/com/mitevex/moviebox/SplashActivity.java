/*
 * Runs an upgrade check at startup. onCreate shows the privacy text and the progress bar, then
 * hands a callback to WsProvider.check. A result cast to UpgradeItem either opens the upgrade
 * dialog or starts MainActivity and closes the splash. An empty reply hides the progress and shows
 * a connection toast, and the splash stays open. Both dialog buttons finish this activity; the
 * positive one first opens the upgrade link.
 */
package com.mitevex.moviebox;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mitevex.moviebox.data.UpgradeItem;
import com.mitevex.moviebox.network.WsProvider;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    ProgressBar progressBar;
    private TextView privacyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.progress);
        privacyText = findViewById(R.id.txt_privacy);

        // Html.fromHtml turns the resource's markup into spans, and LinkMovementMethod makes link
        // spans tappable. The click listener on the whole view separately opens InfoActivity.
        Spanned privacyTextSpanned = Html.fromHtml(getResources().getString(R.string.privacy_policy));
        privacyText.setText(privacyTextSpanned);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setOnClickListener(this);

        WsProvider service = new WsProvider();

        WsProvider.ProviderCallback callback = new WsProvider.ProviderCallback() {
            @Override
            public void onResult(final Object result) {
                updateProgress(false);

                // The cast assumes the result is an UpgradeItem; any other type throws
                // ClassCastException.
                final UpgradeItem upgradeItem = (UpgradeItem) result;
                if (upgradeItem.shouldUpgrade()) {
                    showUpgradeDialog(upgradeItem);
                } else {
                    final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    // Finishing drops the splash from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                }
            }

            @Override
            public void onEmpty() {
                updateProgress(false);

                // Nothing in this class calls check again, so the user stays on the splash with
                // the progress bar hidden.
                Toast.makeText(getApplicationContext(), R.string.check_internet_connection,
                        Toast.LENGTH_SHORT).show();
            }

        };

        service.check(callback);
    }

    private void updateProgress(final boolean show) {
        // INVISIBLE keeps the bar's layout space, and this class only ever passes false.
        progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void showUpgradeDialog(final UpgradeItem upgradeItem) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getString(R.string.upgrade_message));

        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                finish();
            }
        });

        alertDialog.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {

                // For Play Store items the link is treated as an app id. The market scheme is
                // tried first, and if no app handles it, ActivityNotFoundException leads to the
                // Play Store web page with the same id.
                if (upgradeItem.isPlayStore()) {
                    String appName = upgradeItem.getLink();

                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                    }
                } else {
                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(upgradeItem.getLink()));
                    startActivity(intent);
                }

                // This runs after either branch, so the splash closes once the link has been
                // opened.
                finish();
            }

        });

        alertDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Only the privacy text registers this listener, so any other id falls through the switch
        // and does nothing.
        switch (view.getId()) {
            case R.id.txt_privacy:
                startActivity(new Intent(this, InfoActivity.class));
                break;
        }
    }
}
