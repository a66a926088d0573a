package app.charon;

import androidx.work.Data;

/**
 * Contains absolute paths for report files.
 */
public class ReportPaths {

    public final String metadataPath;
    public final String dataPath;

    public ReportPaths(String metadataPath, String dataPath) {
        this.metadataPath = metadataPath;
        this.dataPath = dataPath;
    }

    /**
     * Read report paths from work data.
     * @return Object that contains file paths; missing paths are empty strings.
     */
    public static ReportPaths fromData(Data data) {
        // These keys must match the ones fillData writes, or the round trip loses the paths.
        String metadataPath = data.getString("metadata_abs_path");
        String dataPath = data.getString("data_abs_path");

        // Null is turned into "" so that instances built here never return null from their
        // getters.
        if (metadataPath == null) {
            metadataPath = "";
        }

        if (dataPath == null) {
            dataPath = "";
        }

        return new ReportPaths(metadataPath, dataPath);
    }

    /**
     * @return Path to data report file.
     */
    public String getDataPath() {
        return dataPath;
    }

    /**
     * @return Path to metadata report file.
     */
    public String getMetadataPath() {
        return metadataPath;
    }

    /**
     * Add paths to work data in builder.
     * @param builder Work data builder.
     * @return Same builder with applied params.
     */
    public Data.Builder fillData(Data.Builder builder) {
        // Writes the same two keys fromData reads. fromData(fillData(b).build()) gives back these
        // paths, with null turning into "".
        return builder
                .putString("metadata_abs_path", getMetadataPath())
                .putString("data_abs_path", getDataPath());
    }
}
