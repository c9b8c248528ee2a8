package app.tvui;

import com.daltenex.cricket.update.live.PlayerActivity;
import com.daltenex.cricket.update.live.tv.TvPlayerActivity;

import j2.n_2;
import j2.o_2;

import u1.a0_2;

/**
 * Both branches return sourceFactory unchanged, so neither the media item nor the index affects
 * the result.
 */
public final class PlayerSourceProvider implements o_2 {
    public final int index;
    public final j2.f_2 sourceFactory;

    public PlayerSourceProvider(j2.f_2 sourceFactory, int index) {
        this.index = index;
        this.sourceFactory = sourceFactory;
    }

    @Override
    public final n_2 r(a0_2 mediaItem) {
        switch (index) {
            case 0 -> {
                int tag = TvPlayerActivity.INITIAL_STATE;
                return sourceFactory;
            }
            default -> {
                int tag = PlayerActivity.INITIAL_STATE;
                return sourceFactory;
            }
        }
    }
}
