/*
 * Exposes the three XML resource ids from R.xml as static fields.
 */
package app.player;

public abstract class XmlRes {
    public static int remote_config_defaults = R.xml.remote_config_defaults;
    public static int data_extraction_rules = R.xml.data_extraction_rules;
    public static int backup_rules = R.xml.backup_rules;
}
