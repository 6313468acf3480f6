package app.integrity;

/**
 * The settings that an event's feature info describes.
 */
public interface SdkSettings {
    ThreatConfig.Flags getFlagConfig();

    ThreatConfig.Levels getIntConfig();
}
