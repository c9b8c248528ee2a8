package xe;

/**
 * A channels screen opened from a category or sport list. MainActivity keeps it, with its title,
 * so that the tab shows it again when it is chosen.
 */
public interface ChannelsScreen extends ListScreen {
}
