// Stand-in for the phone's web browser: a web link another app opens (ACTION_VIEW) is fetched and what it holds is saved
// in the phone's Download folder, as a browser saves a file link (an app's install package); the screen shows how it went.
package standin.host;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class Browser extends Activity {
    /** The file the link was saved to, once it has been. */
    public volatile File saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String link = String.valueOf(getIntent().getData());
        final String name = link.substring(link.lastIndexOf('/') + 1);
        setTitle(name);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView address = new TextView(this);
        address.setText(link);
        final TextView status = new TextView(this);
        status.setText("正在下载 " + name);
        page.addView(address);
        page.addView(status);
        setContentView(page);
        new Thread(() -> {
            String result;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                dir.mkdirs();
                File file = new File(dir, name);
                try (InputStream in = c.getInputStream(); OutputStream out = Files.newOutputStream(file.toPath())) {
                    byte[] chunk = new byte[8192];
                    for (int n; (n = in.read(chunk)) > 0; ) out.write(chunk, 0, n);
                }
                saved = file;
                result = "下载完成 " + name + "（" + file.length() + " 字节，" + c.getContentType() + "）";
            } catch (Exception e) {
                result = "下载失败 " + name + "：" + e;
            }
            final String shown = result;
            runOnUiThread(() -> status.setText(shown));
        }).start();
    }
}
