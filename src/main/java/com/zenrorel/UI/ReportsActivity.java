/*
 * Shows a reports web page for the saved user. onCreate binds the WebView and attaches a client
 * that shows a progress dialog when a page starts loading and hides it when loading finishes. It
 * then enables JavaScript and automatic image loading and loads REPORTS_URL with the stored user
 * id appended. Pressing the action bar's Up arrow closes the screen.
 */
package com.zenrorel.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrorel.Model.Constants.APIConstants;
import com.zenrorel.Model.SharedPreferenceAccess.SharedPreferenceManager;
import com.zenrorel.R;
import com.zenrorel.Utils.ToastUtils;

public class ReportsActivity extends AppCompatActivity {

    @Bind(R.id.webReports)
    WebView webReports;

    private Context context;

    private ProgressDialog progress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reports_activity);
        // Must come after setContentView, otherwise webReports can't be found in the layout and
        // the binding fails.
        ButterKnife.bind(this);
        context = this;
        // A single dialog is reused for every page load, including later navigation inside the
        // WebView.
        progress = new ProgressDialog(context);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each navigation triggers onPageStarted and then onPageFinished, which pairs every show
        // of the dialog with a hide.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ToastUtils.showProgress(progress, false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ToastUtils.hideProgress(progress);
            }
        };
        webReports.setWebViewClient(webViewClient);
        webReports.getSettings().setLoadsImagesAutomatically(true);
        webReports.getSettings().setJavaScriptEnabled(true);
        webReports.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Plain string concatenation; if no user id was saved, the getter returns "" and the URL
        // is REPORTS_URL alone.
        webReports.loadUrl(APIConstants.REPORTS_URL + SharedPreferenceManager.getInstance().getUserIdPreference(context));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the Up arrow enabled in onCreate. After finish(), the superclass
        // still handles the item.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
