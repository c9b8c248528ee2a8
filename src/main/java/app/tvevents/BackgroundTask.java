/*
 * Reads a local channel file off the UI thread and hands the result back to ChannelFragment on the
 * UI thread. Task id 0 does the read and posts a ChannelFileDelivery built from the fragment and
 * the text. Any other id calls showError, and that is how a failed read reports back.
 */
package app.tvevents;

import com.unity3d.ironsourceads.internal.services.ChannelFileDelivery;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class BackgroundTask implements Runnable {
    public final int taskId;
    public final ChannelFragment fragment;

    public BackgroundTask(ChannelFragment fragment, int taskId) {
        this.taskId = taskId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ChannelFragment fragment = this.fragment;
                StringBuilder data = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new FileReader(new File(fragment.sourcePath)))) {
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        // readLine strips line endings, so one newline is put back after every
                        // line, including the last.
                        data.append(line).append("\n");
                    }
                    fragment.getActivity().runOnUiThread(new ChannelFileDelivery(14, fragment, data));
                    break;
                } catch (IOException ignored) {
                    fragment.getActivity().runOnUiThread(new BackgroundTask(fragment, 1));
                }
                break;
            default:
                this.fragment.showError();
                break;
        }
    }
}
