/*
 * Downloads an update file over HTTP on a background thread into the app cache and opens it with
 * an ACTION_VIEW intent. onCreate reads the URL, onCreateView binds the views and wires the
 * button, and a click runs startDownload, whose worker calls download and posts each progress step
 * and the final install or failure back through layout.post.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.player.IdRes;
import app.player.LayoutRes;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Tells that a newer version exists. The button downloads the file named by the "updateUrl"
 * argument into the cache, showing the progress in percent and in bytes, then hands it to the
 * package installer.
 */
public class UpdateDialog extends DialogFragment {
    public String updateUrl;
    public View layout;
    public ProgressBar progressBar;
    public TextView percentText;
    public TextView sizeText;
    public Button updateButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the dialog was created without
        // arguments, and getString gives null when the key is absent.
        updateUrl = requireArguments().getString("updateUrl");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_update, container, false);
        layout = view.findViewById(IdRes.update_ly);
        progressBar = view.findViewById(IdRes.download_progress);
        percentText = view.findViewById(IdRes.percent_txt);
        sizeText = view.findViewById(IdRes.size_txt);
        updateButton = view.findViewById(IdRes.update_btn);
        updateButton.setOnClickListener(v -> startDownload());
        return view;
    }

    /** Runs the download on its own thread; the views are updated on the main thread. */
    public void startDownload() {
        // Disabling first keeps a second click from starting a parallel download into the same
        // file.
        updateButton.setEnabled(false);
        layout.setVisibility(View.VISIBLE);
        showProgress(0, -1);
        // The application context is taken here on the main thread so the worker and install never
        // call requireContext, which throws once the fragment is detached.
        Context context = requireContext().getApplicationContext();
        File file = new File(new File(context.getCacheDir(), "updates"), "update.apk");
        // OkHttp's execute blocks, and network work on Android's main thread throws
        // NetworkOnMainThreadException, so the download runs on this thread.
        new Thread(() -> {
            try {
                download(file);
                layout.post(() -> install(context, file));
            } catch (IOException | RuntimeException e) {
                // A failure leaves the bar as it was, shows the message and re-enables the button
                // for a retry.
                layout.post(() -> {
                    percentText.setText("Download failed");
                    updateButton.setEnabled(true);
                });
            }
        }).start();
    }

    private void download(File file) throws IOException {
        // Creates cache/updates on first use; the FileOutputStream below overwrites any earlier
        // update.apk.
        file.getParentFile().mkdirs();
        Request request = new Request.Builder().url(updateUrl).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A 404 reply, for example, throws IOException with "HTTP 404", which
                // startDownload shows as a failure.
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length, which showProgress treats as
            // unknown.
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16384];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // A fresh effectively final copy for each chunk lets the posted lambda keep
                    // that chunk's count.
                    long loaded = done;
                    layout.post(() -> showProgress(loaded, total));
                }
            }
        }
    }

    /** total is -1 while the size is unknown. */
    private void showProgress(long loaded, long total) {
        Context context = layout.getContext();
        if (total > 0) {
            // Computed in long so loaded * 100 cannot overflow int: 5,242,880 of 20,971,520 bytes
            // gives 524,288,000 / 20,971,520 = 25.
            int percent = (int) (loaded * 100 / total);
            progressBar.setIndeterminate(false);
            progressBar.setProgress(percent);
            percentText.setText(percent + "%");
            sizeText.setText(Formatter.formatFileSize(context, loaded) + " / " + Formatter.formatFileSize(context, total));
        } else {
            progressBar.setIndeterminate(true);
            percentText.setText("");
            sizeText.setText(Formatter.formatFileSize(context, loaded));
        }
    }

    private void install(Context context, File file) {
        percentText.setText("100%");
        // The authority must match a FileProvider declared with a path covering cache/updates, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".updates", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open the content URI, and NEW_TASK is required when
        // starting an activity from a non-activity context such as the application context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        updateButton.setEnabled(true);
    }
}
