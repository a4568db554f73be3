/*
 * Downloads one URL into a named file in the Minecraft folder of external storage and shows
 * progress in a notification. The constructor posts the notification at 0%. doInBackground streams
 * the body to disk and publishes whole percentages, and onProgressUpdate advances the
 * notification, ending it at 100%. onPostExecute removes the notification and toasts the save
 * folder or an error text. Every instance uses notification id 0, so simultaneous downloads share
 * one notification.
 */
package weapon.gun.mod.mcpe.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import weapon.gun.mod.mcpe.R;

/**
 * <p/>
 * Класс для скачивания файлов
 */
public class ImageDownloader extends AsyncTask<String, Integer, String> {

    private final String strUrl;
    /**
     * Set in doInBackground before the file is created; onPostExecute shows it on success.
     */
    private String dirPath;
    private final String name;
    private int number;
    /**
     * Highest percentage shown so far; lower or equal values are ignored.
     */
    private int progress;
    private boolean isDownload = false;
    private NotificationCompat.Builder mBuilder;
    private final NotificationManager mNotifyManager;
    private final Context context;

    public ImageDownloader(Context argContext, String argUrl, String argName) {
        strUrl = argUrl;
        name = argName;
        context = argContext;
        mNotifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setProgress(100, 0, false)
                .setContentTitle(name)
                .setContentText("Downloaded 0%").setOngoing(true);
        mNotifyManager.notify(0, mBuilder.build());

    }

    private File file;

    @Override
    protected String doInBackground(String... stringUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.connect();

            // Any status other than 200 ends the task with the code and message as its error text.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // -1 when the server sends no length. Then no progress is published and the
            // notification stays at 0% until the task ends.
            int fileLength = connection.getContentLength();
            input = connection.getInputStream();

            File path = Environment.getExternalStorageDirectory();
            File dir = new File(path.toString(), Constants.DOWNLOAD_DIR_WALLPAPER);
            dirPath = dir.getAbsolutePath();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, name);
            output = new FileOutputStream(file);
            byte[] data = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // Checked before each 1024-byte chunk is written; the finally block still closes
                // the streams after a cancel.
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                total += count;
                if (fileLength > 0)
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any exception, such as a failed connection or write, becomes the error text through
            // toString.
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... integers) {
        isDownload = true;
        // Updates only when the percentage rises, so repeated values from small chunks post
        // nothing.
        if (integers[0] > progress) {
            progress = integers[0];
            mBuilder.setProgress(100, progress, false)
                    .setContentText("Downloaded " + getProgressValue() + "%");
            mNotifyManager.notify(0, mBuilder.build());
            if (progress >= 100) {
                mBuilder.setContentText("Download complete")
                        // Removes the progress bar
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setProgress(0, 0, false);
                mBuilder.setOngoing(false);
                mNotifyManager.notify(0, mBuilder.build());
                // cancelAll also removes any other notification this app has posted.
                mNotifyManager.cancelAll();
                mNotifyManager.cancel(0);
            }
        }
    }

    /**
     * Runs after success or failure, not after cancellation. A failure shows its error text in
     * place of the saved location.
     */
    @Override
    protected void onPostExecute(String s) {
        // Also covers runs that never reached 100%, such as an unknown length or an error, so the
        // notification is removed after both success and failure.
        mBuilder.setOngoing(false);
        mNotifyManager.notify(0, mBuilder.build());
        mNotifyManager.cancelAll();
        mNotifyManager.cancel(0);
        Toast toastResult = Toast.makeText(context,
                s != null ? s : context.getString(R.string.download_toast) + " " + dirPath, Toast.LENGTH_SHORT);
        toastResult.show();
    }

    private int getProgressValue() {
        return this.progress;
    }
}
