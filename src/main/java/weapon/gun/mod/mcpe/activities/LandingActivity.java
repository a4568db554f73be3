/*
 * Builds the whole screen in code: a single WebView becomes the content view and loads the address
 * kept in the landing_url string resource.
 */
package weapon.gun.mod.mcpe.activities;

import android.os.Bundle;
import android.webkit.WebView;

import weapon.gun.mod.mcpe.R;

/**
 * The landing page that the "get all skins" row opens.
 */
public class LandingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getString(R.string.landing_url));
    }
}
