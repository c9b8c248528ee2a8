package exosource;

import java.io.IOException;

/**
 * Told about the loads of a media source.
 */
public interface SourceEventListener {

    void onLoadStarted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaLoadData loadData);

    void onLoadCompleted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaLoadData loadData);

    void onLoadCanceled(int windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaLoadData loadData);

    void onLoadError(int windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaLoadData loadData,
                     IOException error, boolean wasCanceled);

    /** The format of the media sent downstream changed. */
    void onDrmSessionError(int windowIndex, PeriodId periodId, MediaLoadData loadData);
}
