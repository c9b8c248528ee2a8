/*
 * Runnable that captures the arguments for one pipeline call so the call can be handed to an
 * executor and run later. The mode chosen at construction decides which of two static entry points
 * on the pipeline class receives the captured pipeline, callback, parameter map, wrapper and tag
 * name/value pair.
 */
package ads.config;

import com.mbridge.msdk.config.component.base.b_2;

import java.util.Map;

public final class PipelineTask implements Runnable {
    public final com.mbridge.msdk.config.component.pipeline.a_2 pipeline;

    public final b_2 callback;

    public final Map params;

    public final com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2 wrapper;

    public final String tagName;

    public final String tagValue;

    /**
     * Mode 0 selects the b entry point, and any other value selects a.
     */
    public final int mode;

    public PipelineTask(com.mbridge.msdk.config.component.pipeline.a_2 pipeline, b_2 callback, Map params, com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2 wrapper, String tagName, String tagValue, int mode) {
        this.mode = mode;
        this.pipeline = pipeline;
        this.callback = callback;
        this.params = params;
        this.wrapper = wrapper;
        this.tagName = tagName;
        this.tagValue = tagValue;
    }

    public final void run() {
        // Both paths pass the same six arguments in the same order, so the mode is the only thing
        // that changes the outcome.
        switch (mode) {
            case 0:
                com.mbridge.msdk.config.component.pipeline.a_2.b(this.pipeline, this.callback, this.params, this.wrapper, this.tagName, this.tagValue);
                return;
            default:
                com.mbridge.msdk.config.component.pipeline.a_2.a(this.pipeline, this.callback, this.params, this.wrapper, this.tagName, this.tagValue);
                return;
        }
    }
}
