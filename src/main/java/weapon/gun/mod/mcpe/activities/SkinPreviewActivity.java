/*
 * Reads the skin's image URL, download URL and file name from the launching intent and shows the
 * image through the shared ImageLoader. When the download button is tapped and a connection is
 * available, the download goes to ImageDownloader; otherwise the internet error is shown.
 */
package weapon.gun.mod.mcpe.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import weapon.gun.mod.mcpe.R;
import weapon.gun.mod.mcpe.utils.CheckInternetConnection;
import weapon.gun.mod.mcpe.utils.Constants;
import weapon.gun.mod.mcpe.utils.ImageDownloader;

/**
 * Shows a bought skin and downloads it into the Minecraft folder.
 */
public class SkinPreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_preview);
        // These are final locals so the click listener can capture them; they are read once, when
        // the screen is created.
        final String linkUrl = getIntent().getStringExtra("linkUrl");
        final String imageName = getIntent().getStringExtra("imageName");
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("imageUrl"),
                (ImageView) findViewById(R.id.preview_image), Constants.optionsCustomProgress);

        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is checked on each tap rather than at creation, so a change while
                // the screen is open is picked up.
                if (CheckInternetConnection.internetEnabled(SkinPreviewActivity.this)) {
                    new ImageDownloader(SkinPreviewActivity.this, linkUrl, imageName).execute(linkUrl);
                } else {
                    Toast.makeText(SkinPreviewActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
