package audio;

/**
 * An audio effect's settings: its id, its level and whether it is on.
 */
public final class AudioEffectConfig {
    public final int effectId;
    public final float level;
    public final boolean enabled;

    public AudioEffectConfig(int effectId, float level, boolean enabled) {
        this.effectId = effectId;
        this.level = level;
        this.enabled = enabled;
    }
}
